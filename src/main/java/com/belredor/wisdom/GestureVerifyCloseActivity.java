/*
 * Turns off the gesture password once the user redraws it correctly. Each finished drawing is
 * compared with the value stored through BossDao. A match stores "", shows a toast and returns
 * RESULT_OK. A mismatch marks the grid wrong so the user can retry or cancel.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.controls.GestureLockView;
import com.belredor.wisdom.dao.BossDao;

/**
 * 关闭手势密码：绘制原手势正确后把 Boss.HandPassword 置为''，返回 RESULT_OK。
 */
public class GestureVerifyCloseActivity extends Activity implements
		GestureLockView.OnGestureFinishListener {

	private TextView text_tip;
	private GestureLockView gesture_container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_verify_close);
		text_tip = (TextView) findViewById(R.id.text_tip);
		gesture_container = (GestureLockView) findViewById(R.id.gesture_container);
		gesture_container.setOnGestureFinishListener(this);
		findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel finishes without setResult, so the caller receives the default cancelled
				// result.
				finish();
			}
		});
	}

	@Override
	public void onGestureFinish(String pattern) {
		// The same BossDao instance both reads the stored gesture and clears it.
		BossDao bd = new BossDao(this);
		if (pattern.equals(bd.GetScalarHandPwd())) {
			// 空串表示没有手势密码（LoadActivity、SettingsActivity 都以""判断）
			bd.setHandPassword("");
			Toast.makeText(this, "手势密码已关闭", Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
		} else {
			gesture_container.showWrong(text_tip, "密码错误，请重新绘制");
		}
	}
}
