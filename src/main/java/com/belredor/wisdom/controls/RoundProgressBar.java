/*
 * The constructor reads colors, ring width, text size, max, the text flag and the style from XML
 * attributes once. Each onDraw then paints a background ring and a 1-pixel border, then the
 * progress arc or wedge, which starts at the top and runs clockwise. In stroke style it also
 * paints the percentage text. setProgress is the only runtime input; it clamps the value into
 * 0..max and then asks for a redraw.
 */
package com.belredor.wisdom.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belredor.wisdom.R;

/**
 * 圆形进度条：圆环上按 进度/最大值 画出弧（STROKE）或扇形（FILL），中间可显示百分比。
 */
public class RoundProgressBar extends View {

	public static final int STROKE = 0;
	public static final int FILL = 1;

	private Paint paint = new Paint();
	private int roundColor;
	private int roundBorderColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	private int max;
	private boolean textIsDisplayable;
	private int style;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		// The border takes the ring color unless its own attribute is set.
		roundBorderColor = a.getColor(R.styleable.RoundProgressBar_roundBorderColor, roundColor);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		// These getDimension defaults are raw pixels, not dp.
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	public void setProgress(int progress) {
		// With max 100, 150 becomes 100 and -5 becomes 0; postInvalidate can be called from any
		// thread.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int center = getWidth() / 2;
		// Half the stroke is inset so the ring stays inside the view: width 200 and ring 10 give
		// centre 100, radius 95 and an outer edge at 100. The centre uses half the width for both
		// axes.
		float radius = center - roundWidth / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(center, center, radius, paint);
		paint.setStrokeWidth(1);
		paint.setColor(roundBorderColor);
		canvas.drawCircle(center, center, center - 1, paint);

		RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
		paint.setColor(roundProgressColor);
		paint.setStrokeWidth(roundWidth);
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// The sweep is progress/max of a full turn, so 25 of 100 is 90 degrees; useCenter true
			// closes the arc into a wedge.
			canvas.drawArc(oval, -90, 360f * progress / max, true, paint);
		} else {
			canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
		}

		if (textIsDisplayable && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			// The percentage is truncated toward zero, so 1 of 3 shows 33%.
			String percent = (int) (100f * progress / max) + "%";
			canvas.drawText(percent, center - paint.measureText(percent) / 2, center + textSize / 2, paint);
		}
	}
}
