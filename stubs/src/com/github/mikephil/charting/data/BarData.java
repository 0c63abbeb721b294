// Stand-in for MPAndroidChart 2.x's BarData: the x labels and the data sets of a bar chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarData {

	private final List<String> xVals;
	private final List<BarDataSet> dataSets;

	public BarData(List<String> xVals, List<BarDataSet> dataSets) {
		this.xVals = xVals != null ? xVals : new ArrayList<String>();
		this.dataSets = dataSets != null ? dataSets : new ArrayList<BarDataSet>();
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<BarDataSet> getDataSets() {
		return dataSets;
	}

	public int getDataSetCount() {
		return dataSets.size();
	}

	public BarDataSet getDataSetByIndex(int index) {
		return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
	}

	/** 所有数据集中的最大值 */
	public float getYMax() {
		// Starting at 0, all-negative data gives 0, unlike MPAndroidChart, which returns the real
		// maximum.
		float max = 0f;
		for (BarDataSet set : dataSets) {
			max = Math.max(max, set.getYMax());
		}
		return max;
	}

	/** 不显示数值，字号不用 */
	public void setValueTextSize(float size) {
	}
}
