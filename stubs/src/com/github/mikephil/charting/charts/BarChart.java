// Stand-in for MPAndroidChart 2.x's BarChart: a View that draws plain vertical bars, one slot per
// x value, heights scaled to the largest value, in the data sets' colours, with the x labels
// below. Tapping a bar reports it to the OnChartValueSelectedListener; tapping elsewhere
// reports onNothingSelected(). No axes, grid, legend, zoom or animation.
package com.github.mikephil.charting.charts;

import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {

	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private BarData data;
	private OnChartValueSelectedListener listener;

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		labelPaint.setColor(Color.DKGRAY);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
				context.getResources().getDisplayMetrics()));
	}

	public void setData(BarData data) {
		this.data = data;
		invalidate();
	}

	public BarData getData() {
		return data;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
		listener = l;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	// 描述、柱影、数值、缩放和网格背景都不画，这些设置不起作用
	public void setDescription(String desc) {
	}

	public void setDrawBarShadow(boolean enabled) {
	}

	public void setDrawValueAboveBar(boolean enabled) {
	}

	public void setMaxVisibleValueCount(int count) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	/** 不做动画，直接重绘 */
	public void animateXY(int durationMillisX, int durationMillisY) {
		invalidate();
	}

	/** 柱子在视图中的矩形；图中没有该柱时为空矩形 */
	public RectF getBarBounds(BarEntry e) {
		int set = dataSetIndexOf(e);
		return set < 0 ? new RectF() : barRect(e, set);
	}

	/** 柱顶中点的位置；图中没有该柱时为 (0,0) */
	public PointF getPosition(Entry e, YAxis.AxisDependency axis) {
		// The axis argument is ignored, unlike MPAndroidChart, where it picks the axis whose scale
		// converts the value; here one scale, relative to the largest value, serves every bar.
		int set = dataSetIndexOf(e);
		if (set < 0) {
			return new PointF();
		}
		RectF r = barRect(e, set);
		return new PointF(r.centerX(), r.top);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null) {
			return;
		}
		for (int s = 0; s < data.getDataSetCount(); s++) {
			BarDataSet set = data.getDataSetByIndex(s);
			List<BarEntry> entries = set.getYVals();
			for (int i = 0; i < entries.size(); i++) {
				barPaint.setColor(set.getColor(i));
				canvas.drawRect(barRect(entries.get(i), s), barPaint);
			}
		}
		float baseline = getHeight() - getPaddingBottom() - labelPaint.descent();
		float slot = slotWidth();
		List<String> xVals = data.getXVals();
		for (int i = 0; i < xVals.size(); i++) {
			canvas.drawText(xVals.get(i), getPaddingLeft() + slot * (i + 0.5f), baseline, labelPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
			// A tapped bar is only reported to the listener and not drawn highlighted, unlike
			// MPAndroidChart, which also marks it on the chart.
			select(event.getX(), event.getY());
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void select(float x, float y) {
		if (listener == null) {
			return;
		}
		if (data != null) {
			for (int s = 0; s < data.getDataSetCount(); s++) {
				for (BarEntry e : data.getDataSetByIndex(s).getYVals()) {
					if (barRect(e, s).contains(x, y)) {
						listener.onValueSelected(e, s, new Highlight(e.getXIndex(), s));
						return;
					}
				}
			}
		}
		listener.onNothingSelected();
	}

	private int dataSetIndexOf(Entry e) {
		if (data == null) {
			return -1;
		}
		for (int s = 0; s < data.getDataSetCount(); s++) {
			if (data.getDataSetByIndex(s).getYVals().contains(e)) {
				return s;
			}
		}
		return -1;
	}

	/** 每个x值占一格 */
	private int slotCount() {
		int n = data.getXVals().size();
		for (BarDataSet set : data.getDataSets()) {
			for (BarEntry e : set.getYVals()) {
				n = Math.max(n, e.getXIndex() + 1);
			}
		}
		return Math.max(n, 1);
	}

	private float slotWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) slotCount();
	}

	/** 柱子的矩形：格内按数据集并排，高度按最大值缩放，下方留出标签位置 */
	private RectF barRect(Entry e, int dataSetIndex) {
		BarDataSet set = data.getDataSetByIndex(dataSetIndex);
		float slot = slotWidth();
		float space = slot * set.getBarSpacePercent() / 100f;
		float width = (slot - space) / data.getDataSetCount();
		float left = getPaddingLeft() + slot * e.getXIndex() + space / 2f + width * dataSetIndex;
		float bottom = getHeight() - getPaddingBottom()
				- (labelPaint.descent() - labelPaint.ascent()) * 1.5f;
		float chartHeight = bottom - getPaddingTop();
		float max = data.getYMax();
		// Negative values get no height, unlike MPAndroidChart, which draws them below a zero
		// line; e.g. max 10, chartHeight 200, value 5 gives a bar 100 high.
		float height = max > 0f ? chartHeight * Math.max(e.getVal(), 0f) / max : 0f;
		return new RectF(left, bottom - height, left + width, bottom);
	}
}
