/*
 * Asks the server which email is registered for a username. Setup follows the same BaseActivity
 * sequence. findPwd checks the trimmed name, clears the old result, URL-encodes the name and calls
 * the FindPwd service. The callback shows either the registered email (code "1") or the server's
 * message in textPwd. Both the title back control and the hardware back key open LoginActivity
 * instead of returning to the previous screen.
 */
package com.belredor.wisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.util.FreedomDataCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：用户名发送到服务器的 FindPwd 方法，显示注册时登记的邮箱。
 */
public class FindPwdActivity extends BaseActivity {
	private RelativeLayout RLayoutL;
	private ImageButton imgTitleL, imgTitleR;
	private EditText etxtName;
	private Button btnFind;
	private TextView textPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_findpwd);
		setTitleBar();
		setTitle();
		getByID();
		setEvent();
	}

	@Override
	protected void setTitle() {
		TextView thead = (TextView) findViewById(R.id.txtTitle);
		thead.setText("找回密码");
		imgTitleR = (ImageButton) findViewById(R.id.imgBtnTitleR);
		imgTitleL = (ImageButton) findViewById(R.id.imgBtnTitleL);
		imgTitleL.setBackgroundResource(R.drawable.imagebutton_back_bg);
		imgTitleR.setVisibility(View.GONE);
		RLayoutL = (RelativeLayout) findViewById(R.id.RLayoutL);
	}

	@Override
	protected void getByID() {
		etxtName = (EditText) findViewById(R.id.etxtname);
		// The find button uses the btnReg id from its layout, and onClick matches on that id.
		btnFind = (Button) findViewById(R.id.btnReg);
		textPwd = (TextView) findViewById(R.id.textpwd);
	}

	@Override
	protected void init() {
	}

	@Override
	protected void Bind() {
	}

	@Override
	protected void setEvent() {
		RLayoutL.setOnClickListener(this);
		imgTitleL.setOnClickListener(this);
		btnFind.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReg:
			findPwd();
			break;
		case R.id.RLayoutL:
		case R.id.imgBtnTitleL:
			backToLogin();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Intercepts the back key so it also leads to LoginActivity. Returning true stops the
		// default finish.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			backToLogin();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void backToLogin() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	private void findPwd() {
		String name = etxtName.getText().toString().trim();
		if ("".equals(name)) {
			Toast.makeText(this, "用户名不允许为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// Clears the previous result so an old email is not shown while the new request runs.
		textPwd.setText("");
		try {
			getDataFromServer(2, "FindPwd", "username=" + URLEncoder.encode(name, "UTF-8"),
					new FreedomDataCallBack<String>() {
						@Override
						public void onStart() {
						}

						@Override
						public void processData(String paramObject, boolean paramBoolean) {
							try {
								JSONObject result = new JSONObject(paramObject);
								// Code "1" means the user was found, and msg then holds the email.
								// Any other code leaves msg as a message shown unchanged.
								if ("1".equals(result.get("code").toString())) {
									textPwd.setText("您注册时登记的邮箱：" + result.get("msg").toString());
								} else {
									textPwd.setText(result.get("msg").toString());
								}
							} catch (JSONException e) {
								Toast.makeText(FindPwdActivity.this, "无法解析返回字符串：" + paramObject,
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onFailed() {
						}
					});
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
