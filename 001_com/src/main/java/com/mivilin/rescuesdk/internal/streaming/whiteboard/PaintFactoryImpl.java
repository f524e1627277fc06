package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Makes the anti-aliased paints of the drawing canvas; stroke widths are in dp and are turned into
 * pixels with the view's display metrics.
 */
public class PaintFactoryImpl implements PaintFactory
{
	private DisplayMetrics displayMetrics;

	@Override
	public Paint createStrokePaint(int strokeColor, float strokeWidth)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(strokeColor);
		paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, displayMetrics));
		return paint;
	}

	@Override
	public void setDisplayMetrics(DisplayMetrics displayMetrics)
	{
		this.displayMetrics = displayMetrics;
	}

	@Override
	public Paint createFillPaint(int fillColor)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		return paint;
	}
}
