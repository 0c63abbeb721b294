/*
 * Popup that hosts a calculator keypad and a confirm button. The constructor inflates the layout,
 * makes the popup full width and as tall as its content, lets outside touches reach it, and
 * connects the button and the embedded CalculateView to listeners from the caller. showBottom then
 * displays it against the bottom of the screen.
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

public class PopupCalcEx extends PopupWindow {
	private Context _context;
	private View pop_layout;
	
	public PopupCalcEx(Context context,CalculateView.CalcBtnClickListener calcclick,
			View.OnClickListener okclick) {
		// Defaults to the pop_calculator layout and its popbtnOK_calc button.
		this(context,R.layout.pop_calculator,R.id.popbtnOK_calc,R.id.calculateview_money,calcclick, okclick);
	}
	
	public PopupCalcEx(Context context,int layoutID,int btnid,int CalculateViewID,CalculateView.CalcBtnClickListener calcclick,
			View.OnClickListener okclick) {
		
		super(context);
		this._context = context;
		pop_layout = LayoutInflater.from(context).inflate(layoutID, null);
		setContentView(pop_layout);		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, with outside touch enabled, a touch outside the
		// popup can dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setAnimationStyle(R.style.PopupAnimation);
		update();
		// Any layout passed in must contain btnid and a CalculateView with the fixed
		// calculateview_money ID; if either view is missing, these calls throw.
		pop_layout.findViewById(btnid).setOnClickListener(okclick);
		((CalculateView)pop_layout.findViewById(R.id.calculateview_money)).setCalcBtnClickListener(calcclick);
	}

	public void showBottom() {
		super.showAtLocation(pop_layout, Gravity.BOTTOM, 0, 0);
	}
}
