/*
 * Unlocks the app with the stored gesture. onCreate shows the stored user name from UserDao and
 * offers a link to LoginActivity for another account. onGestureFinish compares the drawing with
 * the HandPassword stored through BossDao. On a match it sets ProjectBean.Userid from the stored
 * ServerID and opens MainActivity; otherwise it marks the drawing wrong and waits for another try.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.controls.GestureLockView;
import com.belredor.wisdom.dao.BossDao;
import com.belredor.wisdom.dao.UserDao;

/**
 * 启动时的手势密码验证：正确则像本地登录一样进入主界面，也可改用其他帐号登录。
 */
public class GestureVerifyActivity extends Activity implements
		GestureLockView.OnGestureFinishListener {

	private TextView text_tip;
	private GestureLockView gesture_container;
	private UserDao uDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify);
		uDao = new UserDao(this);
		text_tip = (TextView) findViewById(R.id.text_tip);
		gesture_container = (GestureLockView) findViewById(R.id.gesture_container);
		gesture_container.setOnGestureFinishListener(this);
		((TextView) findViewById(R.id.text_HPusername)).setText(uDao.GetScalarString("YongName", ""));
		findViewById(R.id.text_other_account).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GestureVerifyActivity.this, LoginActivity.class));
				// Finishing this page means going back from the login screen does not return here.
				finish();
			}
		});
	}

	@Override
	public void onGestureFinish(String pattern) {
		if (pattern.equals(new BossDao(this).GetScalarHandPwd())) {
			// 同 LoginActivity 的本地登录
			ProjectBean.Userid = uDao.GetScalarString("ServerID", "");
			startActivity(new Intent(this, MainActivity.class));
			finish();
		} else {
			gesture_container.showWrong(text_tip, "密码错误，请重新绘制");
		}
	}
}
