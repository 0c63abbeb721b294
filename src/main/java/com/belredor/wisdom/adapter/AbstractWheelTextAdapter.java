/*
 * Base class for wheel adapters that show text. Subclasses supply getItemsCount and getItemText.
 * getItem inflates the item layout only when no recycled view is given, finds the text view and
 * fills it. The empty-item and observer methods do nothing.
 */
package com.belredor.wisdom.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮文字适配器基类：按条目布局生成条目，把 getItemText 的文字放进条目的文字控件。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected LayoutInflater inflater;
	// 条目布局
	protected int itemResourceId;
	// 条目布局中的文字控件
	protected int itemTextResourceId;

	/**
	 * The layout and text ids are fixed here; only setItemTextResource changes the text id later.
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource,
			int itemTextResource) {
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An out-of-range index, such as -1 or getItemsCount(), returns null instead of throwing.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = inflater.inflate(itemResourceId, parent, false);
		}
		// A text id of 0 means the whole item layout is itself the TextView.
		TextView textView = (TextView) (itemTextResourceId == 0 ? convertView
				: convertView.findViewById(itemTextResourceId));
		CharSequence text = getItemText(index);
		// Null text becomes "", so a recycled view does not keep the previous item's text.
		textView.setText(text == null ? "" : text);
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// Returns convertView unchanged, which is null when no view is being recycled.
		return convertView;
	}

	// 数据不会在显示中变化，不通知观察者
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
