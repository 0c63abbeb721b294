/*
 * Shows the current adapter item in a framed centre row with neighbours above and below. Item
 * views come from the adapter and are drawn straight onto the canvas, never added as children. Row
 * height comes from measuring item 0 at the view's width, with 40dp as the fallback. A drag shifts
 * the rows by scrollingOffset and moves currentItem each time the offset passes half a row. Up or
 * cancel snaps the offset back to zero, and a tap selects the row under the finger.
 */
package com.belredor.wisdom.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.belredor.wisdom.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或点击条目改变当前项。
 * 当前项改变时同步通知 OnWheelChangedListener；拖动开始、结束时通知 OnWheelScrollListener。
 */
public class WheelView extends View {

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int visibleItems = 5;
	/**
	 * A value of 0 means not measured yet; setViewAdapter resets it to 0.
	 */
	private int itemHeight = 0;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	// 条目视图的父布局，只用于生成和测量条目
	private LinearLayout itemsParent;
	private Paint centerPaint = new Paint();
	private float lastY;
	private float downY;
	/**
	 * Pixel shift of the drawn rows during a drag.
	 */
	private int scrollingOffset = 0;
	private boolean isScrolling = false;
	private int touchSlop;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsParent = new LinearLayout(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		centerPaint.setColor(Color.parseColor("#3366cc"));
		centerPaint.setStyle(Paint.Style.STROKE);
		centerPaint.setStrokeWidth(3);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		itemHeight = 0;
		if (currentItem >= getItemsCount()) {
			// Keeps the index in range for the new adapter: 3 items with current 7 gives 2, and no
			// items gives 0. Changing listeners are not told about this.
			currentItem = Math.max(getItemsCount() - 1, 0);
		}
		requestLayout();
		invalidate();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项，超出范围的序号不处理。
	 */
	public void setCurrentItem(int index) {
		// An equal index returns early, so changing listeners fire only on a real change; they run
		// synchronously, before the redraw.
		if (index < 0 || index >= getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private View getItemView(int index, int width) {
		// No convert view is passed, so a new view is requested on each call. It is measured at
		// exactly the given width with a free height, then laid out so that draw() can render it.
		View view = viewAdapter.getItem(index, null, itemsParent);
		if (view != null) {
			view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		return view;
	}

	private int getItemHeight() {
		if (itemHeight == 0 && getItemsCount() > 0 && getWidth() > 0) {
			View view = getItemView(0, getWidth());
			itemHeight = view == null ? 0 : view.getMeasuredHeight();
		}
		// Falls back to 40dp when there are no items, no width yet, or item 0 measures at zero
		// height.
		return itemHeight > 0 ? itemHeight : (int) (40 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The default is 40dp per visible row; resolveSize then lets the parent's height spec
		// override it.
		int height = (int) (40 * getResources().getDisplayMetrics().density) * visibleItems;
		if (getItemsCount() > 0 && width > 0) {
			View view = getItemView(0, width);
			if (view != null && view.getMeasuredHeight() > 0) {
				itemHeight = view.getMeasuredHeight();
				height = itemHeight * visibleItems;
			}
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getItemHeight();
		int center = getHeight() / 2;
		// Draws one extra row beyond each half: 5 visible rows means i runs from -3 to 3, so rows
		// entering the view during a drag are already drawn.
		for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getItemsCount()) {
				continue;
			}
			View view = getItemView(index, getWidth());
			if (view == null) {
				continue;
			}
			canvas.save();
			// Row i's top before the drag offset: a view height of 200 and a row of 40 give centre
			// 100, row 0 at 80 and row 1 at 120.
			canvas.translate(0, center - h / 2 + i * h + scrollingOffset);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.drawRect(1, center - h / 2, getWidth() - 1, center + h / 2, centerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling && Math.abs(event.getY() - downY) > touchSlop) {
				isScrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			if (isScrolling) {
				scrollingOffset += (int) (event.getY() - lastY);
				lastY = event.getY();
				int h = getItemHeight();
				// 拖过半个条目就换到相邻项，到头时停住
				while (scrollingOffset > h / 2 && currentItem > 0) {
					// With a row of 40 and an offset of 50, the offset is past 20, so it becomes
					// 10 and the previous item is chosen. The loops handle fast drags across
					// several rows. At either end no item change happens, so the offset keeps
					// growing.
					scrollingOffset -= h;
					setCurrentItem(currentItem - 1);
				}
				while (scrollingOffset < -h / 2 && currentItem < getItemsCount() - 1) {
					scrollingOffset += h;
					setCurrentItem(currentItem + 1);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollingOffset = 0;
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// 点击上下的条目时选中它
				int h = getItemHeight();
				// Rows are counted from the centre row's top. With height 200 and a row of 40, a
				// tap at y 150 gives floor(70/40) = 1, the next item, and a tap at y 50 gives -1.
				// setCurrentItem ignores indexes that fall out of range.
				int delta = (int) Math.floor((event.getY() - (getHeight() / 2 - h / 2)) / h);
				setCurrentItem(currentItem + delta);
			}
			invalidate();
			break;
		}
		return true;
	}
}
