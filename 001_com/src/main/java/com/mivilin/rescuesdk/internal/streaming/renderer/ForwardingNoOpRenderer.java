/*
 * A RecordingRendererDecorator that records nothing: each GL and overlay call passes straight to
 * the delegate, and replayTo does nothing, so a target handed to it receives no earlier state.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ForwardingNoOpRenderer implements RecordingRendererDecorator {

	/**
	 * Not null-checked; a null delegate makes each forwarding call throw NullPointerException.
	 */
	private BlurableGlRenderer delegate;
	
	public ForwardingNoOpRenderer(BlurableGlRenderer delegate) {
		this.delegate = delegate;
	}
	
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		delegate.onSurfaceCreated(gl, config);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		delegate.onDrawFrame(gl);

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		delegate.onSurfaceChanged(gl, width, height);

	}

	@Override
	public void setOverlayRegion(float[] region) {
		delegate.setOverlayRegion(region);
	}


	@Override
	public void resetOverlay() {
		delegate.resetOverlay();
	}


	@Override
	public void replayTo(BlurableGlRenderer another) {
		// Nop
	}

}
