/*
 * Keeps the last frame passed through onFrame and pushes it into any non-null renderer set
 * afterwards, so a new renderer shows the latest image without waiting for the next frame.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import org.webrtc_lmi.VideoFrame;

public class ImagePersistingRendererDecorator extends RendererDecorator {
	
	private VideoFrame.I420Buffer lastBuffer;

	@Override
	public void onFrame(VideoFrame.I420Buffer rgb) {
		super.onFrame(rgb);
		
		lastBuffer = rgb;
	}
	
	@Override
	public void setRenderer(BlurableImageRenderer renderer) {
		super.setRenderer(renderer);
		
		if (lastBuffer != null && renderer != null) {
			renderer.onFrame(lastBuffer);
		}
	}

}
