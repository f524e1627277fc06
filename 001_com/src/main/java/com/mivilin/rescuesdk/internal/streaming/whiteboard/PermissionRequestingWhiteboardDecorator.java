/*
 * Wraps a Whiteboard and ties it to the overlay permission: stroke points are dropped while
 * Settings.canDrawOverlays is false, enterDrawMode and showing the pointer first ask the
 * PermissionHandler for SYSTEM_ALERT_WINDOW, and every other call passes straight through.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.mivilin.rescuesdk.internal.permission.PermissionHandler;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionRequestingWhiteboardDecorator implements Whiteboard
{
	private final Whiteboard whiteboard;
	private final Context context;
	private final PermissionHandler permissionHandler;

	/**
	 * Volatile so that applyEnabledState, which can run later from the permission callback, reads
	 * the latest value from setPointerVisible.
	 */
	private volatile boolean enabled;

	public PermissionRequestingWhiteboardDecorator(Whiteboard whiteboard, Context context, PermissionHandler permissionHandler)
	{
		this.whiteboard = whiteboard;
		this.context = context;
		this.permissionHandler = permissionHandler;
	}

	private boolean canDrawOverlays()
	{
		return Settings.canDrawOverlays(context);
	}

	private static void runIfTrue(Runnable runnable, boolean isSodToc)
	{
		// runnable is null when enterDrawMode asks, and it runs only when the permission was
		// granted.
		if (isSodToc && runnable != null) {
			runnable.run();
		}
	}

	private void applyEnabledState()
	{
		whiteboard.setPointerVisible(enabled);
	}

	private void requestPermissionThen(Runnable runnable)
	{
		// Already granted: the runnable runs at once; otherwise it runs from the handler's
		// callback, if granted.
		if (!canDrawOverlays()) {
			ArrayList<String> requiredPermissions = new ArrayList<>();
			requiredPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
			permissionHandler.handle(granted -> runIfTrue(runnable, granted), requiredPermissions);
		} else {
			if (runnable != null) {
				runnable.run();
			}
		}
	}

	@Override
	public void prepareDrawing()
	{
		whiteboard.prepareDrawing();
	}

	@Override
	public void startStroke(int x, int y)
	{
		if (canDrawOverlays()) {
			whiteboard.startStroke(x, y);
		}
	}

	@Override
	public void enterDrawMode()
	{
		// Asks with nothing to run afterwards and enters draw mode without waiting for the answer.
		requestPermissionThen(null);
		whiteboard.enterDrawMode();
	}

	@Override
	public void endStroke()
	{
		whiteboard.endStroke();
	}

	@Override
	public void setPointerVisible(boolean pointerVisible)
	{
		// Stored before asking, so a pointer shown and then hidden before the grant is applied as
		// hidden: the callback calls setPointerVisible(false).
		enabled = pointerVisible;

		if (pointerVisible) {
			requestPermissionThen(this::applyEnabledState);
		} else {
			// Hiding needs no permission.
			whiteboard.setPointerVisible(false);
		}
	}

	@Override
	public void continueStroke(int x, int y)
	{
		if (canDrawOverlays()) {
			whiteboard.continueStroke(x, y);
		}
	}

	@Override
	public void clearCanvas()
	{
		whiteboard.clearCanvas();
	}
}
