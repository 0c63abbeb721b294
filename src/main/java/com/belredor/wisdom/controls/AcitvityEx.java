/*
 * Activity that installs a custom title bar, shows the account layout and writes the account
 * string into the title text.
 */
package com.belredor.wisdom.controls;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belredor.wisdom.R;

public class AcitvityEx extends Activity{
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The custom-title feature has to be requested before setContentView, or the window
			// refuses it; setFeatureInt can only fill the title area afterwards.
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_account);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.activity_title);
			setTitle();
		}

		private void setTitle() {
			((TextView)findViewById(R.id.txtTitle)).setText(R.string.account);
		}
}
