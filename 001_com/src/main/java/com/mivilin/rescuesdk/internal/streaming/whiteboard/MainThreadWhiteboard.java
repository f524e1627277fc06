/*
 * Wraps a Whiteboard and reposts each call to the main looper, so the target runs on the UI thread
 * in the order the calls were made, from whatever thread they came. Every call returns at once and
 * the target acts later; enterDrawMode is the only call not forwarded.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.os.Handler;
import android.os.Looper;

public class MainThreadWhiteboard implements Whiteboard
{
	final Whiteboard target;
	private final Handler handler;

	public MainThreadWhiteboard(Whiteboard target)
	{
		this.target = target;
		// A Handler on the main looper runs posted tasks one at a time in posting order.
		this.handler = new Handler(Looper.getMainLooper());
	}

	static void runAddPoint(MainThreadWhiteboard whiteboard, int x, int y)
	{
		whiteboard.forwardAddPoint(x, y);
	}

	static void runMoveTo(MainThreadWhiteboard whiteboard, int x, int y)
	{
		whiteboard.forwardMoveTo(x, y);
	}

	private void forwardMoveTo(int x, int y)
	{
		target.continueStroke(x, y);
	}

	private void forwardSetPositionLocked(boolean positionLocked)
	{
		target.setPointerVisible(positionLocked);
	}

	private void forwardAddPoint(int x, int y)
	{
		target.startStroke(x, y);
	}

	@Override
	public void prepareDrawing()
	{
		handler.post(target::prepareDrawing);
	}

	@Override
	public void startStroke(int x, int y)
	{
		handler.post(() -> forwardAddPoint(x, y));
	}

	@Override
	public void enterDrawMode()
	{

	}

	@Override
	public void endStroke()
	{
		handler.post(target::endStroke);
	}

	@Override
	public void setPointerVisible(boolean pointerVisible)
	{
		// The flag reaches target.setPointerVisible unchanged.
		handler.post(() -> forwardSetPositionLocked(pointerVisible));
	}

	@Override
	public void continueStroke(int x, int y)
	{
		handler.post(() -> forwardMoveTo(x, y));
	}

	@Override
	public void clearCanvas()
	{
		handler.post(target::clearCanvas);
	}
}
