/*
 * Custom view that draws a dial: two concentric blue circles, 24 spokes between them at 15-degree
 * steps, and a translucent cyan filled path built from arcs of both circles between 270 and 360
 * degrees. Every size is derived from the view's width, and the vertical centre uses that same
 * half-width.
 */
package com.belredor.wisdom.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundTask extends View {

	private Paint paint = new Paint();

	public RoundTask(Context context) {
		this(context, null);
	}

	public RoundTask(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundTask(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a width of 200 gives centre 100, outer radius 80 and inner radius 26, because
		// 80 / 3 uses integer division.
		int centre = getWidth() / 2;
		int radius = centre - 20;
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(true);

		canvas.drawCircle(centre, centre, radius, paint);

		int radius1 = radius / 3;

		canvas.drawCircle(centre, centre, radius1, paint);

		for (int i = 0; i < 24; i++) {

			// Angles run from 15 to 360 and are shifted by -90 to give -75 to 270 degrees. Because
			// canvas y points down, 270 is straight up, so the last spoke points to the top. Each
			// spoke runs from the outer circle to the inner one.
			int angle = (i + 1) * 15;
			angle = angle - 90;
			double startX = centre + radius * Math.cos(Math.PI * angle / 180);
			double startY = centre + radius * Math.sin(Math.PI * angle / 180);
			double endX = centre + radius1 * Math.cos(Math.PI * angle / 180);
			double endY = centre + radius1 * Math.sin(Math.PI * angle / 180);

			canvas.drawLine((float) startX, (float) startY, (float) endX,
					(float) endY, paint);
		}

		// The segment runs from 270 degrees (top) clockwise through 90 degrees, ending at the
		// right-hand side.
		DrawArcPath(canvas, 270, 90, centre, radius, radius1);

	}

	/**
	 * Builds a path from the inner arc, traced backwards from startangle + sweepangle, and the
	 * outer arc, traced forwards from startangle, joined by straight lines at both angles, and
	 * fills it. The fill style, cyan colour and alpha 210 stay on the shared Paint until onDraw
	 * sets colour, style and width again on the next pass.
	 */
	private void DrawArcPath(Canvas canvas, float startangle, float sweepangle,
			int centre, int radius, int radius1) {
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius);
		RectF oval1 = new RectF(centre - radius1, centre - radius1, centre
				+ radius1, centre + radius1);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.CYAN);
		paint.setAlpha(210);
		double startX = centre + radius
				* Math.cos((startangle) * Math.PI / 180);
		double startY = centre + radius
				* Math.sin((startangle) * Math.PI / 180);
		double endX = centre + radius1
				* Math.cos((startangle + sweepangle) * Math.PI / 180);
		double endY = centre + radius1
				* Math.sin((startangle + sweepangle) * Math.PI / 180);

		Path path = new Path();
		path.moveTo((float) endX, (float) endY);
		path.addArc(oval1, startangle + sweepangle, -sweepangle);
		path.lineTo((float) startX, (float) startY);
		path.addArc(oval, startangle, sweepangle);
		path.lineTo((float) endX, (float) endY);
		path.close();
		canvas.drawPath(path, paint);
	}

}
