/*
 * Passes whiteboard calls (setTransformation, clear, addPoint, remove) to one AdvancedWhiteBoard
 * and shape calls (setPoints, drawEllipse, drawRectangle, eraseDrawing) to one DrawingCanvas, so
 * the two kinds of call can reach separate objects or the same view. Either target can be swapped
 * at run time with its setter; later calls go to the new target and nothing is carried over from
 * the old one.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import com.mivilin.rescuesdk.internal.streaming.whiteboard2.DrawingCanvas;

public class AdvancedWhiteBoardDecorator implements AdvancedWhiteBoard, DrawingCanvas
{
	/**
	 * Replaced by setWhiteboard; a null target makes the forwarding methods throw
	 * NullPointerException.
	 */
	private AdvancedWhiteBoard whiteboard;
	private DrawingCanvas drawingCanvas;

	public AdvancedWhiteBoardDecorator(AdvancedWhiteBoard whiteboard, DrawingCanvas drawingCanvas)
	{
		this.whiteboard = whiteboard;
		this.drawingCanvas = drawingCanvas;
	}

	public void setDrawingCanvas(DrawingCanvas drawingCanvas)
	{
		this.drawingCanvas = drawingCanvas;
	}

	@Override
	public void setTransformation(WhiteBoardSegmentTransformation transformation)
	{
		whiteboard.setTransformation(transformation);
	}

	@Override
	public void setPoints(int segmentIndex, float[] transformation)
	{
		// Although this sets a segment matrix, it goes to the drawing canvas, not to the
		// whiteboard that receives setTransformation.
		drawingCanvas.setPoints(segmentIndex, transformation);
	}

	@Override
	public void clear()
	{
		whiteboard.clear();
	}

	@Override
	public void addPoint(int segmentIndex, float x, float y)
	{
		whiteboard.addPoint(segmentIndex, x, y);
	}

	@Override
	public void drawEllipse(int segmentIndex, float left, float top, float right, float bottom, float strokeWidth, int strokeColor, int fillColor)
	{
		drawingCanvas.drawEllipse(segmentIndex, left, top, right, bottom, strokeWidth, strokeColor, fillColor);
	}

	@Override
	public void drawRectangle(int segmentIndex, float left, float top, float right, float bottom, float strokeWidth, int strokeColor, int fillColor)
	{
		drawingCanvas.drawRectangle(segmentIndex, left, top, right, bottom, strokeWidth, strokeColor, fillColor);
	}

	@Override
	public void eraseDrawing(int segmentIndex)
	{
		drawingCanvas.eraseDrawing(segmentIndex);
	}

	public void setWhiteboard(AdvancedWhiteBoard whiteboard)
	{
		this.whiteboard = whiteboard;
	}

	@Override
	public void remove(int index)
	{
		whiteboard.remove(index);
	}
}
