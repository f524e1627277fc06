/*
 * Builds red, anti-aliased paints with round caps and joins whose widths are fixed dp values
 * turned into pixels by the screen density: a narrow one for trails and a wide, translucent one
 * for the pointer.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

public class DefaultWhiteboardParams implements WhiteboardParams
{
	static final float LARGE_STROKE_DP = 20f;
	static final float SMALL_STROKE_DP = 4f;
	static final int TRANSLUCENT_ALPHA = 0xc8;
	private float narrowStrokeWidth;
	private float wideStrokeWidth;

	public DefaultWhiteboardParams(Context context)
	{
		super();
		float density = context.getResources().getDisplayMetrics().density;
		// Example: at density 2.625 the wide width is 52.5 px and the narrow width 10.5 px.
		wideStrokeWidth = LARGE_STROKE_DP * density;
		narrowStrokeWidth = SMALL_STROKE_DP * density;
	}

	private Paint createPaint(float strokeWidth)
	{
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		return paint;
	}

	@Override
	public Paint createTrailPaint()
	{
		return createPaint(narrowStrokeWidth);
	}

	@Override
	public Paint createPointerPaint()
	{
		Paint paint = createPaint(wideStrokeWidth);
		// Alpha runs 0 to 255, so 0xc8 (200) keeps the red colour about 78 percent opaque.
		paint.setAlpha(TRANSLUCENT_ALPHA);
		return paint;
	}
}
