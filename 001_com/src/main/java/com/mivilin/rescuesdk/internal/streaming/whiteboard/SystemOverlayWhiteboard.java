/*
 * Shows a whiteboard in a system overlay window: calls are posted to the main looper, which
 * creates the WhiteboardCanvas, moves the pointer or extends strokes, and after each step adds the
 * canvas to the ViewContainer only while canvas.hasPendingUpdates() is true, removing it
 * otherwise. With the pointer visible the window shrinks to one pointer stroke width and follows
 * the coordinates; otherwise, after enterDrawMode, it fills the screen and coordinates extend the
 * stroke. attached is read and written in synchronized methods, and layoutParams is changed by one
 * of them.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

public class SystemOverlayWhiteboard implements Whiteboard
{
	/**
	 * The window takes neither touches nor focus, so input goes to the windows below it.
	 */
	private static final int OVERLAY_FLAGS = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
			WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

	private final Context context;
	private final Handler handler;
	private final ViewContainer container;

	/**
	 * Null until the posted createCanvas task runs on the main thread.
	 */
	private WhiteboardCanvas canvas;
	private WhiteboardParams params;
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Read and written only in tasks on the main looper.
	 */
	private boolean positionLocked;
	private boolean attached;

	public SystemOverlayWhiteboard(Context context, ViewContainer container, WhiteboardParams params)
	{
		this.context = context.getApplicationContext();
		this.handler = new Handler(Looper.getMainLooper());
		this.container = container;
		setParams(params);
	}

	private void setParams(WhiteboardParams params)
	{
		this.params = params;
		// Posted first, so every task posted after it finds the canvas already created.
		handler.post(() -> createCanvas(params));
	}

	@SuppressLint("RtlHardcoded")
	private synchronized void applyLayoutParams()
	{
		// Anchored at the top-left, so x and y set in moveOverlay are screen offsets.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.x = 0;
		layoutParams.y = 0;

		if (attached) {
			canvas.post(this::updateLayoutIfAttached);
		}
	}

	private void useStrokeSizeLayout()
	{
		// Example: a 52.5 px pointer width is cut to 52, giving a 52x52 window.
		int sizeInPixels = (int) params.createPointerPaint().getStrokeWidth();
		layoutParams = createLayoutParams(sizeInPixels, sizeInPixels);
		applyLayoutParams();
	}

	private void useFullScreenLayout()
	{
		// -1 is MATCH_PARENT, so the window covers the screen.
		layoutParams = createLayoutParams(-1, -1);
		applyLayoutParams();
	}

	static void showCanvas(SystemOverlayWhiteboard overlay)
	{
		overlay.showCanvas();
	}

	static void updateLayout(SystemOverlayWhiteboard overlay)
	{
		overlay.updateLayoutIfAttached();
	}

	static void runClearCanvas(SystemOverlayWhiteboard overlay)
	{
		overlay.canvas.clearCanvas();
	}

	static void moveOverlay(SystemOverlayWhiteboard overlay, int x, int y)
	{
		overlay.moveOverlay(x, y);
	}

	static void addPoint(SystemOverlayWhiteboard overlay, int x, int y)
	{
		overlay.addPointToCanvas(x, y);
	}

	private synchronized void updateLayoutIfAttached()
	{
		if (attached) {
			container.updateViewLayout(canvas, layoutParams);
		}
	}

	private void createCanvas(WhiteboardParams params)
	{
		canvas = new WhiteboardCanvas(context, params);
	}

	private void showCanvas()
	{
		canvas.clearCanvas();
		updateAttachment();
	}

	private void addPointToCanvas(int x, int y)
	{
		canvas.startStroke(x, y);
	}

	private void moveOverlay(int x, int y)
	{
		if (positionLocked) {
			// Example: width 52.5 is cut to 52 and halved to 26, so a pointer at (300, 500) puts
			// the window's corner at (274, 474) and its centre on the pointer.
			int hStrokeWidth = (int) params.createPointerPaint().getStrokeWidth() / 2;

			layoutParams.x = x - hStrokeWidth;
			layoutParams.y = y - hStrokeWidth;

			container.updateViewLayout(canvas, layoutParams);
		} else {
			// Outside pointer mode the coordinates extend the stroke and the window stays where it
			// is.
			canvas.continueStroke(x, y);
		}

		updateAttachment();
	}

	private void endCanvasStroke()
	{
		canvas.endStroke();
	}

	private void applyPositionLocked(boolean locked)
	{
		// In pointer mode the small window is moved, and the pointer is drawn once at its centre.
		this.canvas.setPointerVisible(locked);

		if (locked) {
			useStrokeSizeLayout();
			int hStrokeWidth = (int) params.createPointerPaint().getStrokeWidth() / 2;
			canvas.continueStroke(hStrokeWidth, hStrokeWidth);
		}

		updateAttachment();
	}

	private WindowManager.LayoutParams createLayoutParams(int width, int height)
	{
		// TYPE_APPLICATION_OVERLAY windows need the overlay permission that the decorators check.
		return new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, OVERLAY_FLAGS, PixelFormat.TRANSLUCENT);
	}

	private synchronized void addOverlayView()
	{
		// The flag keeps the canvas from being added twice.
		if (!attached) {
			container.addView(canvas, layoutParams);
			attached = true;
		}
	}

	private synchronized void removeOverlayView()
	{
		if (attached) {
			container.removeView(canvas);
			attached = false;
		}
	}

	private void updateAttachment()
	{
		// The window stays only while the canvas reports updates to show; otherwise it is removed.
		if (canvas.hasPendingUpdates()) {
			addOverlayView();
		} else {
			removeOverlayView();
		}
	}

	@Override
	public void prepareDrawing()
	{
	}

	@Override
	public void startStroke(int x, int y)
	{
		handler.post(() -> addPointToCanvas(x, y));
	}

	@Override
	public void enterDrawMode()
	{
		// Runs on the caller's thread, not posted; applyLayoutParams hands the update to the
		// canvas's queue when attached.
		useFullScreenLayout();
	}

	@Override
	public void endStroke()
	{
		handler.post(this::endCanvasStroke);
	}

	@Override
	public void setPointerVisible(boolean pointerVisible)
	{
		// Set on the main thread in order with the other tasks, so moveOverlay tasks already
		// queued still follow the previous mode.
		handler.post(() -> {
			positionLocked = pointerVisible;
			applyPositionLocked(pointerVisible);
		});
	}

	@Override
	public void continueStroke(int x, int y)
	{
		handler.post(() -> moveOverlay(x, y));
	}

	@Override
	public void clearCanvas()
	{
		// Read on the caller's thread; a clear made before the canvas exists is dropped.
		if (canvas != null) {
			handler.post(this::showCanvas);
		}
	}
}
