package com.belredor.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belredor.wisdom.R;
import com.belredor.wisdom.model.DataSJZDMXInfo;

import java.util.List;

/**
 * 左侧滚轮数据适配器。
 */
public class WheelView_Left_Adapter extends AbstractWheelTextAdapter {

	// 数据字典明细数据
	List<DataSJZDMXInfo> lstype;

	/**
	 * Constructor
	 */
	public WheelView_Left_Adapter(Context context, List<DataSJZDMXInfo> _lstype) {
		// Same left-wheel layout and text view as the account wheel, but the items are
		// data-dictionary detail rows: getName gives the text, and getMxID is the key both for
		// lookups and for getItemID.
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
	 * 获得数据总个数
	 */
	@Override
	public int getItemsCount() {
		return lstype.size();
	}

	/**
	 * 比对传递进来的ID，返回数据点
	 * 
	 * @param _Text 传入的ID
	 * @return 数据点
	 */
	public int getItemIndex(String _Text) {
		// Returns the first row whose MxID matches, so a duplicate ID always resolves to its first
		// position; returns -1 when nothing matches.
		for (int i = 0; i < lstype.size(); i++) {
			if (lstype.get(i).getMxID().equals(_Text)) {
				return i;
			}
		}
		return -1;
	}
	

	/**
	 * 获得指定点数据
	 */
	@Override
	public CharSequence getItemText(int index) {
		return lstype.get(index).getName();
	}

	/**
	 * 获得指定点ID
	 */
	public CharSequence getItemID(int index) {
		// Throws IndexOutOfBoundsException for an index outside the list, as getItemText does.
		return lstype.get(index).getMxID();
	}
}
