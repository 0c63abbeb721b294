/*
 * Shows type names on the right-hand wheel. Text goes into the city_name view of the right-wheel
 * layout. Unlike the other wheel adapters, it has no index-to-ID method, so only getItemIndex maps
 * an ID to a position.
 */
package com.belredor.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belredor.wisdom.R;
import com.belredor.wisdom.model.SZtypeInfo;

import java.util.List;

/**
 * 收支类型，右侧滚轮数据适配器。
 */
public class WheelView_szTypeS_Adapter extends AbstractWheelTextAdapter {

	// 收支类型数据
	List<SZtypeInfo> lstype;

	/**
	 * Constructor
	 */
	public WheelView_szTypeS_Adapter(Context context,
			List<SZtypeInfo> _lstype) {
		super(context, R.layout.wheelview_item_right, 0);
		this.lstype = _lstype;

		setItemTextResource(R.id.city_name);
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
		// Returns the first type whose typeID matches, or -1 when none does or the list is empty.
		for (int i = 0; i < lstype.size(); i++) {
			if (lstype.get(i).gettypeID().equals(_Text)) {
				return i;
			}
		}
		return -1;
	}
	

	@Override
	protected CharSequence getItemText(int index) {
		// Protected here, unlike the public getItemText in the other wheel adapters.
		return lstype.get(index).gettypeName();
	}

}
