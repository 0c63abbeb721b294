/*
 * Custom grid of nine ImageViews used as a gesture lock. pattern holds the selected point indices
 * in the order touched, and state is their shared look. showPattern updates both and repaints
 * every point. dispatchDraw joins consecutive points with lines and, while a finger is down, draws
 * a trailing line to the finger. onTouchEvent adds each new point the finger enters. On release
 * the pattern goes to the listener, which can call showWrong or clear.
 */
package com.belredor.wisdom.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredor.wisdom.R;
import com.belredor.wisdom.util.Constants;

/**
 * 九宫格手势锁：九个圆点按 Constants.POINT_STATE_* 显示，手指划过的点依次连线，
 * 抬起时把点的序号（0-8，从左到右、从上到下）连成数字串交给 OnGestureFinishListener。
 * enabled=false 时只显示（设置手势时的小预览），不接收触摸。
 */
public class GestureLockView extends ViewGroup {

	public interface OnGestureFinishListener {
		void onGestureFinish(String pattern);
	}

	/**
	 * Index i sits in row i/3 and column i%3, so index 5 is row 1, column 2.
	 */
	private ImageView[] points = new ImageView[9];
	/**
	 * Digits '0' to '8' in the order touched, each appearing at most once.
	 */
	private String pattern = "";
	private int state = Constants.POINT_STATE_NORMAL;
	private boolean drawing = false;
	/**
	 * The latest touch position, used as the end of the trailing line.
	 */
	private float lastX, lastY;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnGestureFinishListener listener;

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 0; i < 9; i++) {
			points[i] = new ImageView(context);
			addView(points[i]);
		}
		showPattern("", Constants.POINT_STATE_NORMAL);
	}

	public void setOnGestureFinishListener(OnGestureFinishListener listener) {
		this.listener = listener;
	}

	/** 把 pattern 中的点显示为 state，其余为正常状态 */
	public void showPattern(String pattern, int state) {
		this.pattern = pattern;
		this.state = state;
		for (int i = 0; i < 9; i++) {
			// A point takes the given state only if its digit appears in pattern; all others
			// revert to normal.
			int s = pattern.indexOf((char) ('0' + i)) >= 0 ? state : Constants.POINT_STATE_NORMAL;
			points[i].setImageResource(nodeImage(s));
		}
		invalidate();
	}

	/** 把刚绘制的手势标为错误，并在 tip 上以红字抖动显示 msg */
	public void showWrong(TextView tip, String msg) {
		// Keeps the current pattern but repaints its points and lines in the wrong colour. This
		// lasts until the next clear or touch-down.
		showPattern(pattern, Constants.POINT_STATE_WRONG);
		tip.setTextColor(Color.parseColor("#e53935"));
		tip.setText(msg);
		tip.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
	}

	public void clear() {
		showPattern("", Constants.POINT_STATE_NORMAL);
	}

	/**
	 * The wrong image is the same whether or not the view is enabled. The enabled grid uses the
	 * gesture_node images, and the disabled preview uses the lock_pattern_node images.
	 */
	private int nodeImage(int s) {
		if (s == Constants.POINT_STATE_WRONG) {
			return R.drawable.gesture_node_wrong;
		}
		if (isEnabled()) {
			return s == Constants.POINT_STATE_SELECTED ? R.drawable.gesture_node_pressed
					: R.drawable.gesture_node_normal;
		}
		return s == Constants.POINT_STATE_SELECTED ? R.drawable.lock_pattern_node_pressed
				: R.drawable.lock_pattern_node_normal;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// Makes the view square: it uses the width alone when the height is unspecified, otherwise
		// the smaller side. Each point is a fifth of that size. For example, 600 by 800 gives size
		// 600 and points of 120 px.
		int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
		int node = MeasureSpec.makeMeasureSpec(size / 5, MeasureSpec.EXACTLY);
		for (ImageView p : points) {
			p.measure(node, node);
		}
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each cell is a third of the width, and each point is centred in its cell. For example,
		// width 600 gives cells of 200, so point 4 is centred at (300, 300) and spans 240 to 360.
		int cell = (r - l) / 3;
		for (int i = 0; i < 9; i++) {
			int cx = cell * (i % 3) + cell / 2, cy = cell * (i / 3) + cell / 2, half = points[i].getMeasuredWidth() / 2;
			points[i].layout(cx - half, cy - half, cx + half, cy + half);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The lines are drawn before super.dispatchDraw, so the point images are painted on top of
		// them.
		paint.setColor(state == Constants.POINT_STATE_WRONG ? Color.parseColor("#e53935") : Color.parseColor("#42a5f5"));
		// The stroke width scales with the view, so a width of 600 gives a stroke of 11.
		paint.setStrokeWidth(getWidth() / 60f + 1);
		for (int k = 1; k < pattern.length(); k++) {
			View a = points[pattern.charAt(k - 1) - '0'], b = points[pattern.charAt(k) - '0'];
			canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
		}
		if (drawing && pattern.length() > 0) {
			View a = points[pattern.charAt(pattern.length() - 1) - '0'];
			canvas.drawLine(centerX(a), centerY(a), lastX, lastY, paint);
		}
		super.dispatchDraw(canvas);
	}

	private static float centerX(View v) {
		return (v.getLeft() + v.getRight()) / 2f;
	}

	private static float centerY(View v) {
		return (v.getTop() + v.getBottom()) / 2f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The disabled preview returns false, so touches pass through to views below it.
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Touch-down wipes the previous drawing, including any wrong state left from
			// showWrong.
			clear();
			drawing = true;
			// 按下的点也要算上
		case MotionEvent.ACTION_MOVE:
			lastX = event.getX();
			lastY = event.getY();
			for (int i = 0; i < 9; i++) {
				View p = points[i];
				float dx = lastX - centerX(p), dy = lastY - centerY(p);
				// A point is hit when the touch lies within half the point's width of its centre
				// and the point is not already in pattern. For a 120 px point, that means a
				// squared distance of at most 3600.
				if (dx * dx + dy * dy <= p.getWidth() * p.getWidth() / 4f && pattern.indexOf((char) ('0' + i)) < 0) {
					showPattern(pattern + i, Constants.POINT_STATE_SELECTED);
				}
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			drawing = false;
			invalidate();
			// Releasing without touching any point sends nothing. Patterns of any other length go
			// to the listener, which applies its own length rule.
			if (pattern.length() > 0 && listener != null) {
				listener.onGestureFinish(pattern);
			}
			break;
		}
		// Returning true while enabled keeps the following move and up events coming to this view.
		return true;
	}
}
