// Stand-in for MPAndroidChart 2.x's Legend: takes a custom legend (colours and labels), not drawn.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {

	public void setCustom(List<Integer> colors, List<String> labels) {
	}
}
