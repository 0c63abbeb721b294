/*
 * A down event records the start point and the row under it. A move past the touch slop that is
 * more horizontal than vertical starts a slide, and up or cancel ends it. A left slide scrolls the
 * row's content sideways by the width lying past its right edge and keeps the row in openedView,
 * so the next slide or resotr() scrolls it back, which leaves at most one row open.
 */
package com.belredor.wisdom.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 可横向滑动的列表：向左滑动一行时把该行移开，露出行右侧的按钮；向右滑动或调用 resotr() 时恢复。
 * 每次滑动通过 RemoveListener 报告方向和行号。
 */
public class ListViewEx extends ListView {

	public enum RemoveDirection {
		RIGHT, LEFT
	}

	public interface RemoveListener {
		void removeItem(RemoveDirection direction, int position);
	}

	private RemoveListener removeListener;
	private int touchSlop;
	private float downX, downY;
	private int slidePosition = INVALID_POSITION;
	private View slideItemView;
	// 当前露出按钮的行
	private View openedView;
	private boolean isSlide = false;

	public ListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRemoveListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	/**
	 * 恢复露出按钮的行
	 */
	public void resotr() {
		if (openedView != null) {
			openedView.scrollTo(0, 0);
			openedView = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			isSlide = false;
			slidePosition = pointToPosition((int) downX, (int) downY);
			// Children exist only for visible rows, so the child index is the position minus the
			// first visible one: position 12 with row 10 at the top is child 2.
			slideItemView = slidePosition == INVALID_POSITION ? null
					: getChildAt(slidePosition - getFirstVisiblePosition());
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSlide(ev)) {
			startSlide(ev);
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 横向滑动开始：外层滚动容器不再拦截，列表自己的点击和长按取消。
	 */
	private void startSlide(MotionEvent ev) {
		isSlide = true;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Feeding ListView's own handler a cancel clears its press state and any pending click or
		// long press, so the slide does not also select the row.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If no row took the down event, later events skip onInterceptTouchEvent and come straight
		// here, so the slide has to be detected here as well.
		if (!isSlide && ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSlide(ev)) {
			startSlide(ev);
		}
		if (isSlide) {
			if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				isSlide = false;
				// Up at x 100 after a down at x 300 gives LEFT; an equal x counts as RIGHT.
				// slideItemView is set here, because a slide only starts when a row was under the
				// down event.
				RemoveDirection direction = ev.getX() < downX ? RemoveDirection.LEFT : RemoveDirection.RIGHT;
				if (direction == RemoveDirection.LEFT) {
					resotr();
					slideItemView.scrollTo(getHiddenWidth(slideItemView), 0);
					openedView = slideItemView;
				} else {
					resotr();
				}
				if (removeListener != null) {
					removeListener.removeItem(direction, slidePosition);
				}
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isHorizontalSlide(MotionEvent ev) {
		return slideItemView != null && Math.abs(ev.getX() - downX) > touchSlop
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
	}

	// 行内超出行宽的部分（按钮区）的宽度
	private int getHiddenWidth(View item) {
		// Starts from the row's own width, so a row with nothing past its edge gives 0; a 720-wide
		// row whose last child ends at 880 gives 160.
		int right = item.getWidth();
		if (item instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) item;
			for (int i = 0; i < group.getChildCount(); i++) {
				right = Math.max(right, group.getChildAt(i).getRight());
			}
		}
		return right - item.getWidth();
	}
}
