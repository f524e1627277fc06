/*
 * Creates fill and stroke paints for drawn shapes from colours and a width, with screen metrics
 * supplied through setDisplayMetrics.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.graphics.Paint;
import android.util.DisplayMetrics;

public interface PaintFactory
{
	Paint createStrokePaint(int strokeColor, float strokeWidth);

	void setDisplayMetrics(DisplayMetrics displayMetrics);

	Paint createFillPaint(int fillColor);
}
