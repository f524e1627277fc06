/*
 * A view that keeps drawn segments as paths keyed by segment index, each with an optional matrix
 * under the same index, and repaints them all in onDraw. addPoint grows a freehand path with the
 * default trail paint, while drawEllipse and drawRectangle replace the segment's path with a shape
 * whose paints come from the PaintFactory. Both maps are concurrent and each path is locked while
 * it is changed or transformed, so updates can arrive from other threads and request a redraw with
 * postInvalidate. Segment coordinates are drawn with the view centre as origin and half the width
 * and height as unit.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivilin.rescuesdk.internal.streaming.whiteboard2.DrawingCanvas;
import com.mivilin.rescuesdk.internal.utils.Scalable;
import com.mivilin.rescuesdk.internal.utils.ViewScaler;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdvancedWhiteBoardAndDrawingCanvasView extends View implements AdvancedWhiteBoard, DrawingCanvas, Scalable
{
	/**
	 * Keyed by segment index; drawEllipse and drawRectangle replace the entry, addPoint extends
	 * it.
	 */
	private final Map<Integer, StyledPath> styledPaths = new ConcurrentHashMap<>();
	/**
	 * Per-segment matrix from setTransformation or setPoints; a segment with no entry is only
	 * scaled to the view in onDraw.
	 */
	private final Map<Integer, Matrix> matrices = new ConcurrentHashMap<>();
	private final Matrix scaleMatrix = new Matrix();
	private final Path tempPath = new Path();
	private final ViewScaler viewScaler = ViewScaler.attach(this);
	/**
	 * Display metrics are given only to the factory created here; one passed in later through
	 * setPaintFactory does not receive them.
	 */
	private PaintFactory paintFactory = new PaintFactoryImpl();
	private final Paint defaultPaint;

	public AdvancedWhiteBoardAndDrawingCanvasView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		DefaultWhiteboardParams defaultWhiteboardParams = new DefaultWhiteboardParams(context);

		defaultPaint = defaultWhiteboardParams.createTrailPaint();
		paintFactory.setDisplayMetrics(context.getResources().getDisplayMetrics());
	}

	public AdvancedWhiteBoardAndDrawingCanvasView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		DefaultWhiteboardParams defaultWhiteboardParams = new DefaultWhiteboardParams(context);
		defaultPaint = defaultWhiteboardParams.createTrailPaint();
		paintFactory.setDisplayMetrics(context.getResources().getDisplayMetrics());
	}

	public AdvancedWhiteBoardAndDrawingCanvasView(Context context)
	{
		super(context);
		DefaultWhiteboardParams defaultWhiteboardParams = new DefaultWhiteboardParams(context);
		defaultPaint = defaultWhiteboardParams.createTrailPaint();
		paintFactory.setDisplayMetrics(context.getResources().getDisplayMetrics());
	}

	@Override
	public ViewScaler getViewScaler()
	{
		return viewScaler;
	}

	@Override
	public void setTransformation(WhiteBoardSegmentTransformation transformation)
	{
		// Matrix.setValues reads the first nine values as a row-major 3x3 matrix.
		Matrix m = new Matrix();
		m.setValues(transformation.getMatrixValues());
		matrices.put(transformation.getSegmentIndex(), m);
		postInvalidate();
	}

	@Override
	public void setPoints(int segmentIndex, float[] transformation)
	{
		Matrix m = new Matrix();
		m.setValues(transformation);
		matrices.put(segmentIndex, m);
		postInvalidate();
	}

	@Override
	public void clear()
	{
		styledPaths.clear();
		matrices.clear();
		postInvalidate();
	}

	@Override
	public void addPoint(int segmentIndex, float x, float y)
	{
		// The first point for an index only opens a path and requests no redraw; later points add
		// a line from the previous point.
		StyledPath sp = styledPaths.get(segmentIndex);
		if (sp != null) {
			synchronized (sp) {
				// Moving to the point just reached starts a new contour, so the trail is a chain
				// of one-line contours and the close() in onDraw does not join it back to its
				// first point.
				sp.lineTo(x,y);
				sp.moveTo(x,y);
			}
			styledPaths.put(segmentIndex, sp);
			postInvalidate();
		} else {
			Path path = new Path();
			path.moveTo(x, y);
			sp = new StyledPath(path, defaultPaint, new Paint());
			styledPaths.put(segmentIndex, sp);
		}
	}

	@Override
	public void drawEllipse(int segmentIndex, float left, float top, float right, float bottom, float strokeWidth, int strokeColor, int fillColor)
	{
		Paint fill = paintFactory.createFillPaint(fillColor);
		Paint stroke = paintFactory.createStrokePaint(strokeColor, strokeWidth);
		Path shape = new Path();
		// Replaces any path already under this index, a freehand trail included, but keeps that
		// index's matrix.
		shape.addOval(new RectF(left, top, right, bottom), Path.Direction.CCW);
		styledPaths.put(segmentIndex, new StyledPath(shape, fill, stroke));
		postInvalidate();
	}

	@Override
	public void drawRectangle(int segmentIndex, float left, float top, float right, float bottom, float strokeWidth, int strokeColor, int fillColor)
	{
		Paint fill = paintFactory.createFillPaint(fillColor);
		Paint stroke = paintFactory.createStrokePaint(strokeColor, strokeWidth);
		Path shape = new Path();
		shape.addRect(left, top, right, bottom, Path.Direction.CCW);
		styledPaths.put(segmentIndex, new StyledPath(shape, fill, stroke));
		postInvalidate();
	}

	@Override
	public void eraseDrawing(int segmentIndex)
	{
		styledPaths.remove(segmentIndex);
		matrices.remove(segmentIndex);
		postInvalidate();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Example: a 1080x1920 view moves the origin to (540, 960) and scales by (540, 960), so a
		// point at (1, 1) lands in the bottom-right corner and (-1, -1) in the top-left.
		scaleMatrix.reset();
		int w = getWidth();
		int h = getHeight();
		int x = w / 2;
		int y = h / 2;
		canvas.translate(x, y);
		scaleMatrix.setScale(x,y);
		Set<Map.Entry<Integer, StyledPath>> pathEntries = styledPaths.entrySet();
		for (Map.Entry<Integer, StyledPath> pathEntry : pathEntries) {
			// tempPath is shared by every segment and every frame, so it must be emptied before
			// each one.
			tempPath.reset();
			StyledPath sp = pathEntry.getValue();
			Matrix matrix = matrices.get(pathEntry.getKey());
			// Locked so that addPoint on another thread cannot change the path while it is being
			// copied.
			synchronized (sp) {
				if (matrix != null) {
					// The segment matrix is applied before the view scale; swapping the order
					// would scale the matrix's translation differently.
					sp.transformTo(matrix, tempPath);
					tempPath.transform(scaleMatrix);
				} else {
					sp.transformTo(scaleMatrix, tempPath);
				}
			}
			// close() affects only the last contour of the copy.
			tempPath.close();
			canvas.drawPath(tempPath, sp.fillPaint);
			canvas.drawPath(tempPath, sp.strokePaint);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		viewScaler.refresh();
	}

	@Override
	public void remove(int index)
	{
		// Same effect as eraseDrawing: the path and the matrix for the index both go.
		styledPaths.remove(index);
		matrices.remove(index);
		postInvalidate();
	}

	public void setPaintFactory(PaintFactory paintFactory)
	{
		this.paintFactory = paintFactory;
	}
}
