/*
 * Wraps a ViewContainer and passes add and remove on only while the app may draw overlays, using
 * one flag so that a view is added at most once until it is removed again. Layout updates pass
 * through with no check.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionCheckingViewContainerDecorator implements ViewContainer
{
	private final ViewContainer delegate;
	private final Context context;
	/**
	 * One flag for all views: while any view is added, addView drops every further view.
	 */
	private boolean viewAdded;

	public PermissionCheckingViewContainerDecorator(ViewContainer delegate, Context context)
	{
		this.delegate = delegate;
		this.context = context;
	}

	private boolean canDrawOverlays()
	{
		return Settings.canDrawOverlays(context);
	}

	@Override
	public void addView(View view, ViewGroup.LayoutParams params)
	{
		if (canDrawOverlays() && !viewAdded) {
			viewAdded = true;
			delegate.addView(view, params);
		}
	}

	@Override
	public void removeView(View view)
	{
		// If the permission is gone while a view is added, nothing is removed and the flag stays
		// true.
		if (canDrawOverlays() && viewAdded) {
			delegate.removeView(view);
			viewAdded = false;
		}
	}

	@Override
	public void updateViewLayout(View view, ViewGroup.LayoutParams params)
	{
		delegate.updateViewLayout(view, params);
	}
}
