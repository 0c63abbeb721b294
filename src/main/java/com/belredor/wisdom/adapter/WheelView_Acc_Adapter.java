/*
 * Feeds account names to a wheel picker and maps between wheel index and account ID. getItemText
 * gives an index's name, getItemID gives its ID, and getItemIndex turns an ID back into an index.
 * Item text goes into the country_name view of the left-wheel layout.
 */
package com.belredor.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belredor.wisdom.R;
import com.belredor.wisdom.model.accountInfo;

import java.util.List;

/**
 * 账户，左侧滚轮数据适配器。
 */
public class WheelView_Acc_Adapter extends AbstractWheelTextAdapter {

	// 账户数据
	List<accountInfo> lstype;

	/**
	 * Constructor
	 */
	public WheelView_Acc_Adapter(Context context, List<accountInfo> _lstype) {
		super(context, R.layout.wheelview_item_left, 0);
		this.lstype = _lstype;

		setItemTextResource(R.id.country_name);
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// Only delegates to the superclass.
		return super.getItem(index, cachedView, parent);
	}

	/**
	 * 比对传递进来的ID，返回数据点
	 * 
	 * @param _Text 传入的ID
	 * @return 数据点
	 */
	public int getItemIndex(String _Text) {
		// Linear scan that returns the first account whose ID matches, or -1 when nothing matches
		// or the list is empty; a null argument never matches.
		for (int i = 0; i < lstype.size(); i++) {
			if (lstype.get(i).getAccID().equals(_Text)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 获得数据总个数
	 */
	@Override
	public int getItemsCount() {
		return lstype.size();
	}

	/**
	 * 获得指定点数据
	 */
	@Override
	public CharSequence getItemText(int index) {
		return lstype.get(index).getAccNameString();
	}

	/**
	 * 获得指定点ID
	 */
	public CharSequence getItemID(int index) {
		return lstype.get(index).getAccID();
	}
}
