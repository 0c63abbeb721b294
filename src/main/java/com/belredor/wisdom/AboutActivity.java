/*
 * Shows an about screen with a custom title bar and the installed app's version name. onCreate
 * sets up the window, fills the title and version text, then wires the back controls, all of which
 * just close the screen.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutActivity extends Activity implements OnClickListener {

	private ImageButton imgTitleL;
	private RelativeLayout RLayoutL;
	private TextView txtversion;

	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature has to be requested before setContentView, or Android throws;
		// the title layout can only be set after the content exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.activity_title);
		setTitle();
		getByID();
		setEvent();
	}

	private void setTitle() {
		// 本页面标头
		TextView thead = (TextView) findViewById(R.id.txtTitle);
		thead.setText("关于我们");
		imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);
		RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
	}

	private void getByID() {
		txtversion = (TextView) findViewById(R.id.txtversion);
		PackageManager manager;

		try {
			manager = this.getPackageManager();
			// Flags of 0 ask only for basic package data; a versionName of "1.2" is shown as
			// "V1.2", and if the lookup fails the text keeps its layout default.
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			txtversion.setText("V" + info.versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void setEvent() {
		RLayoutL.setOnClickListener(this);
		imgTitleL.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RLayoutL:
		case R.id.imgBtnTitleL:
			finish();
			break;
		default:
			break;
		}
	}
}
