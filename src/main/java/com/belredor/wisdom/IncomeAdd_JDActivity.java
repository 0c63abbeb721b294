/*
 * Displays the activity_income_jd layout with no further logic, as a child screen embedded in the
 * income tab host.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.os.Bundle;

public class IncomeAdd_JDActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_jd);
    }
}
