// Stand-in for MPAndroidChart 2.x's BarDataSet: a labelled list of bars with their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Color;

public class BarDataSet {

	private final List<BarEntry> yVals;
	private final String label;
	private final List<Integer> colors = new ArrayList<Integer>();
	private float barSpacePercent = 15f;
	private boolean drawValues = true;

	public BarDataSet(List<BarEntry> yVals, String label) {
		this.yVals = yVals != null ? yVals : new ArrayList<BarEntry>();
		this.label = label;
		colors.add(Color.rgb(140, 234, 255));
	}

	public List<BarEntry> getYVals() {
		return yVals;
	}

	public int getEntryCount() {
		return yVals.size();
	}

	public String getLabel() {
		return label;
	}

	/** 最大值（无数据时为0） */
	public float getYMax() {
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

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public boolean isDrawValuesEnabled() {
		return drawValues;
	}

	/** 颜色取自颜色资源id */
	public void setColors(int[] colorResIds, Context context) {
		colors.clear();
		for (int id : colorResIds) {
			colors.add(context.getResources().getColor(id, context.getTheme()));
		}
	}

	public List<Integer> getColors() {
		return colors;
	}

	/** 第 index 根柱的颜色，颜色不足时循环使用 */
	public int getColor(int index) {
		return colors.get(index % colors.size());
	}
}
