// Stand-in for MPAndroidChart 2.x's YAxis: takes a y axis's settings, not drawn.
package com.github.mikephil.charting.components;

public class YAxis {

	public enum AxisDependency {
		LEFT, RIGHT
	}

	public void setLabelCount(int count, boolean force) {
	}

	public void setGridColor(int color) {
	}

	public void setDrawLabels(boolean enabled) {
	}

	public void setDrawAxisLine(boolean enabled) {
	}
}
