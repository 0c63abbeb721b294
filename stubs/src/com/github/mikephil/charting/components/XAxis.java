// Stand-in for MPAndroidChart 2.x's XAxis: takes the x axis settings; the chart always draws its
// labels at the bottom and no grid.
package com.github.mikephil.charting.components;

public class XAxis {

	public enum XAxisPosition {
		TOP, BOTTOM
	}

	public void setPosition(XAxisPosition position) {
	}

	public void setDrawGridLines(boolean enabled) {
	}

	public void setSpaceBetweenLabels(int characters) {
	}
}
