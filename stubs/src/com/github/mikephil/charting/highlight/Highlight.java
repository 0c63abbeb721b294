// Stand-in for MPAndroidChart 2.x's Highlight: handed to the listener with a selected bar.
package com.github.mikephil.charting.highlight;

public class Highlight {

	public Highlight(int xIndex, int dataSetIndex) {
	}
}
