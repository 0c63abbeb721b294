/*
 * Draws a rounded track with a round knob at the right end when on and at the left end when off.
 * Each touch gesture counts as a tap or a slide depending on whether its horizontal travel passes
 * the touch slop.
 */
package com.belredor.wisdom.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 开关：点击交给 OnClickListener，滑向另一侧交给 OnSwitchChangedListener（参数为要切换到的状态，1开0关）。
 * 开关本身不改变状态，由使用者在操作完成后调用 setStatus，所以回调时 getStatus 仍是原来的状态。
 */
public class SlideSwitch extends View {

	public interface OnSwitchChangedListener {
		void onSwitchChanged(SlideSwitch obj, int status);
	}

	private boolean status = false;
	private OnSwitchChangedListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downX;
	private boolean sliding = false;
	private int touchSlop;

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
		invalidate();
	}

	public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = getHeight(), w = getWidth();
		paint.setColor(status ? Color.parseColor("#4caf50") : Color.parseColor("#b0b0b0"));
		canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob radius is 3 pixels under half the height, which leaves a margin inside the
		// track.
		canvas.drawCircle(status ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			sliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > touchSlop) {
				// Once set, this stays set until the next down event, even if the finger comes
				// back.
				sliding = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!sliding) {
				performClick();
			} else if (listener != null && (event.getX() > downX) != status) {
				// Fires only when the slide heads toward the other state: off and ending right of
				// the down point reports 1, on and ending left reports 0, and a slide toward the
				// current side reports nothing.
				listener.onSwitchChanged(this, status ? 0 : 1);
			}
			break;
		}
		// Always consumes the event, so the view receives the whole gesture.
		return true;
	}
}
