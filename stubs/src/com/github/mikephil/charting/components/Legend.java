// Stand-in for MPAndroidChart 2.x's Legend: keeps a custom legend (colours and labels), not drawn.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {

	private List<Integer> colors;
	private List<String> labels;

	public void setCustom(List<Integer> colors, List<String> labels) {
		this.colors = colors;
		this.labels = labels;
	}
}
