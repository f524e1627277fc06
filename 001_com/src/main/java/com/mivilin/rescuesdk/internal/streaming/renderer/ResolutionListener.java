package com.mivilin.rescuesdk.internal.streaming.renderer;

/**
 * Also called with the stored size when a listener is set, which is 0*0 before the first frame.
 */
public interface ResolutionListener {
	/**
	 * Called when the resolution of camera view is changed.
	 */
	void onResolutionChanged(int width, int height);
}
