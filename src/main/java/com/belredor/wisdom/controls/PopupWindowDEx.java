/*
 * Bottom-anchored popup with one wheel picker and a confirm button. The constructor chain fills in
 * a default layout and IDs, inflates the content, and attaches the caller's change, scroll and
 * click listeners to the wheel and button. setViewAdapter then loads a list of DataSJZDMXInfo
 * rows. The getters read the wheel's position, or the text or ID of a row, by casting the wheel's
 * adapter to WheelView_Left_Adapter, so they expect setViewAdapter to have run first.
 */
package com.belredor.wisdom.controls;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belredor.wisdom.R;
import com.belredor.wisdom.adapter.WheelView_Left_Adapter;
import com.belredor.wisdom.model.DataSJZDMXInfo;

import java.util.List;

public class PopupWindowDEx extends PopupWindow {
	private Context _context;
	private View pop_layout;
	private WheelView _wheelviewLeft;
	private WheelView _wheelviewRight;
	
	public PopupWindowDEx(Context context, OnWheelChangedListener whellchange,
			OnWheelScrollListener whellscrol, View.OnClickListener click) {
		// Defaults to the wheelviewBZ wheel and the popbtnOK_BZ button.
		this(context,R.id.wheelviewBZ,R.id.popbtnOK_BZ,whellchange, whellscrol, click);
	}
	
	public PopupWindowDEx(Context context,int wvid,int btnid,OnWheelChangedListener whellchange,
			OnWheelScrollListener whellscrol, View.OnClickListener click) {
		// Defaults to the pop_account_bz layout for the given wheel and button IDs.
		this(context,R.layout.pop_account_bz,wvid,btnid,whellchange, whellscrol, click);
	}
	
	public PopupWindowDEx(Context context,int layoutID,int wvid,int btnid,OnWheelChangedListener whellchange,
			OnWheelScrollListener whellscrol, View.OnClickListener click) {
		super(context);
		this._context = context;

		pop_layout = LayoutInflater.from(context).inflate(layoutID, null);
		setContentView(pop_layout);		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setAnimationStyle(R.style.PopupAnimation);
		update();
		
		// This is the class's own findViewById, which searches the inflated content; a layout that
		// lacks wvid or btnid makes these calls throw.
		_wheelviewLeft = (WheelView) findViewById(wvid);
		_wheelviewLeft.addChangingListener(whellchange);
		_wheelviewLeft.addScrollingListener(whellscrol);

		findViewById(btnid).setOnClickListener(click);
	}

	/**
	 * Each call builds a new adapter over the given list and replaces the wheel's previous one.
	 */
	public void setViewAdapter(List<DataSJZDMXInfo> lst) {
		_wheelviewLeft.setViewAdapter(new WheelView_Left_Adapter(_context,lst));
	}

	/**
	 * The index goes straight to the adapter with no bounds check here.
	 */
	public CharSequence getItemText(int index) {
		return ((WheelView_Left_Adapter) _wheelviewLeft.getViewAdapter())
				.getItemText(index);
	}

	public CharSequence getItemID(int index) {
		return ((WheelView_Left_Adapter) _wheelviewLeft.getViewAdapter())
				.getItemID(index);
	}

	public int getCurrentItem() {
		return _wheelviewLeft.getCurrentItem();
	}

	public void showBottom() {
		super.showAtLocation(pop_layout, Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Gives the constructor and callers a way to look up views inside the popup's content, since
	 * PopupWindow has no view lookup of its own.
	 */
	public android.view.View findViewById(int vid)
	{
		return pop_layout.findViewById(vid);
	}
}
