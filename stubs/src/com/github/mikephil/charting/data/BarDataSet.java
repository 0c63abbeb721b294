// Stand-in for MPAndroidChart 2.x's BarDataSet: a list of bars with their colours (the label is not shown).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Color;

public class BarDataSet {

	private final List<BarEntry> yVals;
	private final List<Integer> colors = new ArrayList<Integer>();
	private float barSpacePercent = 15f;

	public BarDataSet(List<BarEntry> yVals, String label) {
		this.yVals = yVals != null ? yVals : new ArrayList<BarEntry>();
		colors.add(Color.rgb(140, 234, 255));
	}

	public List<BarEntry> getYVals() {
		return yVals;
	}

	/** 最大值（无数据时为0） */
	public float getYMax() {
		// Starting at 0, all-negative data gives 0, unlike MPAndroidChart's true maximum.
		float max = 0f;
		for (BarEntry e : yVals) {
			max = Math.max(max, e.getVal());
		}
		return max;
	}

	/** 柱间空白占每格宽度的百分比 */
	public void setBarSpacePercent(float percent) {
		barSpacePercent = percent;
	}

	public float getBarSpacePercent() {
		return barSpacePercent;
	}

	/** 柱上不画数值 */
	public void setDrawValues(boolean enabled) {
	}

	/** 颜色取自颜色资源id */
	public void setColors(int[] colorResIds, Context context) {
		colors.clear();
		for (int id : colorResIds) {
			colors.add(context.getResources().getColor(id, context.getTheme()));
		}
	}

	/** 第 index 根柱的颜色，颜色不足时循环使用 */
	public int getColor(int index) {
		return colors.get(index % colors.size());
	}
}
