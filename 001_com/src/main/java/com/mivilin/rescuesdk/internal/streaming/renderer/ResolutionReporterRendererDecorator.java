/*
 * Compares each frame's size with the last size seen and, on a change, stores it and notifies the
 * listener before passing the frame on to the wrapped renderer. Setting a listener notifies it
 * immediately with the stored size.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.webrtc_lmi.VideoFrame;

/**
 * Stream renderer to report camera view resolution changes to a {@link ResolutionListener}.
 */
public class ResolutionReporterRendererDecorator extends RendererDecorator {
	/**
	 * Both start at 0, so the first frame of any nonzero size counts as a change, and a listener
	 * set before any frame receives 0 by 0.
	 */
	private int width;
	private int height;

	private final Logger log = LoggerFactory.getLogger(getClass().getName());
	
	private ResolutionListener listener;

	/**
	 * Without a listener the change is only logged, and the size is sent again only when a
	 * listener is set.
	 */
	private void notifyListener() {
		if (listener != null) {
			listener.onResolutionChanged(width, height);
			log.info("Resolution sent: {}*{}", width, height);
		} else {
			log.warn("Resolution sending failed: {}*{}", width, height);
		}
	}

	@Override
	public void onFrame(VideoFrame.I420Buffer rgb) {
		int newWidth = rgb.getWidth();
		int newHeight = rgb.getHeight();
		// For 640x480 arriving after 640x360 only the height differs, which is enough to count as
		// a change.
		boolean resolutionChanged = newWidth != width || newHeight != height;

		if (resolutionChanged) {
			log.info("Resolution changed: {}*{}", newWidth, newHeight);
			width = newWidth;
			height = newHeight;
			notifyListener();
		}
		
		// Forwarded in every case, after any notification.
		super.onFrame(rgb);
	}
	

	public void setResolutionListener(ResolutionListener listener) {
		this.listener = listener;
		notifyListener();
	}
}
