/*
 * Instrumentation tests that call ClientHelper and log the replies under tag AAA. testRegister
 * expects an ID|date reply, and getData lacks the test prefix, so JUnit 3 skips it.
 */
package com.belredor.wisdom.junittest;

import android.test.AndroidTestCase;
import android.util.Log;

import com.belredor.wisdom.util.ClientHelper;

public class testcast extends AndroidTestCase {
    public void getData() throws Exception {
        String result = ClientHelper.getDate();
        Log.i("AAA", result);
    }

    public void testRegister() throws Exception {
        String result = ClientHelper.RegisterAndID("demo_user", "demo_user@mail.example", "123456", "10000000000");
        String[] ary = result.split("\\|");
        String ServerID = ary[0];
        String dateString = ary[1];
        Log.i("AAA", result + "|" + ServerID + "|" + dateString);
    }
}
