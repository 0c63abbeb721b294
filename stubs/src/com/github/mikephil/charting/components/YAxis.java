// Stand-in for MPAndroidChart 2.x's YAxis: settings of a y axis (kept, not drawn).
package com.github.mikephil.charting.components;

public class YAxis {

	public enum AxisDependency {
		LEFT, RIGHT
	}

	private final AxisDependency dependency;
	private int labelCount = 6;
	private boolean forceLabels;
	private int gridColor = 0xffc0c0c0;
	private boolean drawLabels = true;
	private boolean drawAxisLine = true;

	public YAxis(AxisDependency dependency) {
		this.dependency = dependency;
	}

	public void setLabelCount(int count, boolean force) {
		labelCount = count;
		forceLabels = force;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public void setDrawLabels(boolean enabled) {
		drawLabels = enabled;
	}

	public void setDrawAxisLine(boolean enabled) {
		drawAxisLine = enabled;
	}
}
