/*
 * Shows the first-run pages in a ViewFlipper with a row of dots beneath. onCreate inflates the
 * three page layouts and adds one dot per page. A GestureDetector, fed from dispatchTouchEvent,
 * turns horizontal flings into next or previous pages and refreshes the dots. The OK button stores
 * the guide flag and opens LoginActivity.
 */
package com.belredor.wisdom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

/**
 * 首次启动的指导页：左右滑动翻页，最后一页的按钮记下已看过指导并进入登录。
 */
public class GuideActivity extends Activity {

	private ViewFlipper viewPager;
	private ViewGroup viewGroup;
	private GestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		viewPager = (ViewFlipper) findViewById(R.id.viewPager);
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
		int[] pages = { R.layout.activity_guide_tab1, R.layout.activity_guide_tab2,
				R.layout.activity_guide_tab3 };
		// Each dot is created together with its page, so dot i always belongs to page i, which
		// showDots relies on.
		for (int page : pages) {
			// Inflating with attachToRoot false keeps viewPager's layout params, and addView does
			// the attaching.
			viewPager.addView(getLayoutInflater().inflate(page, viewPager, false));
			ImageView dot = new ImageView(this);
			dot.setPadding(8, 0, 8, 0);
			viewGroup.addView(dot);
		}
		showDots();
		findViewById(R.id.btnGuidOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// LoadActivity 以 getString 读取，所以存字符串"false"
				getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit()
						.putString("guide_activity", "false").commit();
				startActivity(new Intent(GuideActivity.this, LoginActivity.class));
				finish();
			}
		});
		detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// e1 can be null when the detector missed the down event; that fling is ignored.
				if (e1 == null) {
					return false;
				}
				// A swipe to the left (end x smaller than start x) moves to the next page unless
				// this is the last one. A swipe to the right moves back unless this is the first.
				// For example, a left swipe on page 3 of 3 changes nothing.
				if (e2.getX() < e1.getX() && viewPager.getDisplayedChild() < viewPager.getChildCount() - 1) {
					viewPager.showNext();
				} else if (e2.getX() > e1.getX() && viewPager.getDisplayedChild() > 0) {
					viewPager.showPrevious();
				}
				showDots();
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Passes every touch to the detector before normal dispatch, so flings are seen even over
		// child views such as the OK button, which still gets its clicks.
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	// 当前页的圆点高亮
	private void showDots() {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			((ImageView) viewGroup.getChildAt(i)).setImageResource(
					i == viewPager.getDisplayedChild() ? R.drawable.page_indicator_focused
							: R.drawable.page_indicator);
		}
	}
}
