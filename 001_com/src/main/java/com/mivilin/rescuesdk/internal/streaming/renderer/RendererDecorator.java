/*
 * Base class that forwards alpha and frame calls to a replaceable inner renderer, which starts as
 * the NoOp.noOpFor object instead of null.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.mivilin.rescuesdk.internal.util.NoOp;

import org.webrtc_lmi.VideoFrame;

public abstract class RendererDecorator implements BlurableImageRenderer {
	private BlurableImageRenderer renderer = NoOp.noOpFor(BlurableImageRenderer.class);

	@Override
	public float getAlpha() {
		return renderer.getAlpha();
	}

	@Override
	public void onFrame(VideoFrame.I420Buffer i420Buffer) {
		renderer.onFrame(i420Buffer);
	}

	@Override
	public void setAlpha(float alphaValue) {
		renderer.setAlpha(alphaValue);
	}

	/**
	 * Accepts null, after which every forwarding call throws NullPointerException.
	 */
	public void setRenderer(BlurableImageRenderer renderer) {
		this.renderer = renderer;
	}

}
