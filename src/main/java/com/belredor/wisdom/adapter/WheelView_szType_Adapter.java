/*
 * Feeds a wheel view from a list of SZtypeInfo records, showing each record's type name as the row
 * text and keeping its type ID as a separate key for lookup. Row views come from the base text
 * adapter using the left-hand item layout.
 */
package com.belredor.wisdom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.belredor.wisdom.R;
import com.belredor.wisdom.model.SZtypeInfo;

import java.util.List;

public class WheelView_szType_Adapter  extends AbstractWheelTextAdapter{
	
	List<SZtypeInfo> lstype = null;
	public WheelView_szType_Adapter(Context context,List<SZtypeInfo> _lstype) {
		super(context,R.layout.wheelview_item_left,0);
		lstype=_lstype;
		setItemTextResource(R.id.country_name);
	}
	 @Override
	 public View getItem(int index, View cachedView, ViewGroup parent) {
	        return super.getItem(index, cachedView, parent);
	 }
	 
	 @Override
	 public int getItemsCount() {
		 return lstype.size();
	 }
	
	/**
	 * Scans from the start and returns the first position whose type ID equals the given text, or
	 * -1 when nothing matches.
	 */
	public int getItemIndex(String _Text){
		int index=-1;
		for(int i=0;i<lstype.size();i++){
			if(lstype.get(i).gettypeID().equals(_Text)){
				index=i;
				break;
			}
		}
		
		return index;
	}
	
	@Override
	public CharSequence getItemText(int index) {
		return lstype.get(index).gettypeName();
	}
	
	public CharSequence getItemID(int index) {
		return lstype.get(index).gettypeID();
	}
}
