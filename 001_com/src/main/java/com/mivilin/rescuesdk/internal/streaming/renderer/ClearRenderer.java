package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.opengl.GLES20;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Replacement for renderer in view when we want to clear the view
 */
public class ClearRenderer implements BlurableGlRenderer {

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Clears colour and depth on every frame, so nothing from an earlier renderer stays on
		// screen.
		gl.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Keeps the viewport at the full new surface size.
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void setOverlayRegion(float[] region) {
		// Nop
	}

	@Override
	public void resetOverlay() {
		// Nop
	}
}
