/*
 * Holds a path with fixed fill and stroke paints; the path can be extended with lineTo and moveTo
 * and copied through a matrix into another path. transformTo writes into dst and leaves its own
 * path unchanged, and the class does no locking, so AdvancedWhiteBoardAndDrawingCanvasView
 * synchronizes on each instance around these calls.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class StyledPath
{
	private Path path;
	public final Paint fillPaint;
	public final Paint strokePaint;

	public StyledPath(Path path, Paint fillPaint, Paint strokePaint)
	{
		this.path = path;
		this.fillPaint = fillPaint;
		this.strokePaint = strokePaint;
	}

	public void lineTo(float x, float y)
	{
		path.lineTo(x, y);
	}

	public void moveTo(float x, float y)
	{
		path.moveTo(x, y);
	}

	public void transformTo(Matrix matrix, Path dst)
	{
		path.transform(matrix, dst);
	}
}
