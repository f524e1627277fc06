package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.view.View;
import android.view.ViewGroup;

public interface ViewContainer
{
	/**
	 * Adds the view with these layout parameters.
	 */
	void addView(View view, ViewGroup.LayoutParams params);

	void removeView(View view);

	/**
	 * Applies new layout parameters to a view already added.
	 */
	void updateViewLayout(View view, ViewGroup.LayoutParams params);
}
