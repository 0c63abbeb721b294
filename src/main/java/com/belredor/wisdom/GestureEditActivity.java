/*
 * Records a new gesture password in two rounds. GestureLockView reports each finished drawing to
 * onGestureFinish. Patterns shorter than four points are rejected. The first valid one is kept in
 * firstPattern and mirrored on the small lock_indicator. A second drawing is accepted only if it
 * matches exactly; it is then saved through BossDao and the page closes with RESULT_OK. Reset
 * clears firstPattern and both views to start over.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.belredor.wisdom.controls.GestureLockView;
import com.belredor.wisdom.dao.BossDao;
import com.belredor.wisdom.util.Constants;

/**
 * 设置手势密码：绘制两次且一致后存入 Boss.HandPassword，返回 RESULT_OK。
 */
public class GestureEditActivity extends Activity implements View.OnClickListener,
		GestureLockView.OnGestureFinishListener {

	private TextView text_tip, text_reset, text_cancel;
	private GestureLockView gesture_container, lock_indicator;
	// 第一次绘制的手势，""表示还没有绘制
	private String firstPattern = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		text_tip = (TextView) findViewById(R.id.text_tip);
		text_reset = (TextView) findViewById(R.id.text_reset);
		text_cancel = (TextView) findViewById(R.id.text_cancel);
		gesture_container = (GestureLockView) findViewById(R.id.gesture_container);
		lock_indicator = (GestureLockView) findViewById(R.id.lock_indicator);

		text_reset.setOnClickListener(this);
		text_cancel.setOnClickListener(this);
		gesture_container.setOnGestureFinishListener(this);
	}

	@Override
	public void onGestureFinish(String pattern) {
		// Length counts points, since each point adds one digit, so "0124" is the shortest pattern
		// accepted. This check comes first, so a short second drawing is rejected without losing
		// firstPattern.
		if (pattern.length() < 4) {
			gesture_container.showWrong(text_tip, getString(R.string.set_gesture_pattern_reason));
		} else if ("".equals(firstPattern)) {
			firstPattern = pattern;
			lock_indicator.showPattern(pattern, Constants.POINT_STATE_SELECTED);
			// Clears the large grid so the second drawing starts blank, while the indicator keeps
			// showing the first.
			gesture_container.clear();
			text_tip.setTextColor(Color.WHITE);
			text_tip.setText(R.string.setup_gesture_pattern_again);
			text_reset.setVisibility(View.VISIBLE);
		} else if (firstPattern.equals(pattern)) {
			new BossDao(this).setHandPassword(pattern);
			Toast.makeText(this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			finish();
		} else {
			// firstPattern is kept; the user can redraw or press reset.
			gesture_container.showWrong(text_tip, "与上一次绘制不一致，请重新绘制");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_reset:
			// Setting firstPattern back to "" returns to the first round, which the check in
			// onGestureFinish relies on.
			firstPattern = "";
			lock_indicator.clear();
			gesture_container.clear();
			text_tip.setTextColor(Color.WHITE);
			text_tip.setText(R.string.setup_gesture_pattern);
			text_reset.setVisibility(View.INVISIBLE);
			break;
		case R.id.text_cancel:
			finish();
			break;
		}
	}
}
