/*
 * A GLSurfaceView using OpenGL ES 2 whose real GL renderer is a ReplayingRendererDecorator fixed
 * at construction. Later setRenderer calls do not replace it; they queue a target swap on the GL
 * thread, where the decorator replays the recorded surface and blur state into the new renderer.
 * Blur mask changes and overlay resets are queued the same way, and each size change refreshes the
 * view's ViewScaler.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.google.common.annotations.VisibleForTesting;
import com.mivilin.rescuesdk.internal.utils.Scalable;
import com.mivilin.rescuesdk.internal.utils.ViewScaler;

public class CustomGLSurfaceView extends GLSurfaceView implements Scalable {

	/**
	 * ClearRenderer is the recorder's delegate, so on each frame the surface is cleared before the
	 * current target draws.
	 */
	private ReplayingRendererDecorator replayingRenderer = new ReplayingRendererDecorator(new ClearRenderer());
	
	private ViewScaler viewScaler = ViewScaler.attach(this);

	public CustomGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// The client version has to be set before setRenderer, and GLSurfaceView accepts
		// setRenderer only once, which is why the overridden setRenderer goes through the
		// decorator instead.
		setEGLContextClientVersion(2);
		super.setRenderer(replayingRenderer);
		setPreserveEGLContextOnPause(true);
		// Frames are drawn only on requestRender or surface events, not continuously.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	public CustomGLSurfaceView(Context context) {
		super(context);
		initView();
	}
	
	@Override
	public ViewScaler getViewScaler() {
		return viewScaler;
	}
	
	@Override
	public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
		
		viewScaler.refresh();
	}
	
	public void setBlurMask(float[] matrix) {
		queueEvent(() -> applyBlurMask(matrix));
	}

	/**
	 * Calls applyBlurMask directly on the caller's thread, skipping the GL event queue, as does
	 * forwardRenderer below.
	 */
	static void forwardBlurMask(CustomGLSurfaceView view, float[] matrix) {
		view.applyBlurMask(matrix);
	}

	static void forwardRenderer(CustomGLSurfaceView view, Renderer renderer) {
		view.applyRenderer(renderer);
	}

	private void applyBlurMask(float[] matrix) {
		replayingRenderer.setOverlayRegion(matrix);
	}

	@Override
	public void setRenderer(Renderer renderer) {
		// The check runs before queueing, so the cast in applyRenderer cannot fail on the GL
		// thread.
		if (!(renderer instanceof BlurableGlRenderer)) {
			throw new RuntimeException("Must set an instance of BlurableGlRenderer");
		}
		queueEvent(() -> applyRenderer(renderer));
	}
	
	private void applyRenderer(Renderer renderer) {
		replayingRenderer.setTarget((BlurableGlRenderer) renderer);
	}

	// Resets the blur overlay on the GL thread
	public void replayRecording() {
		// The reset becomes the latest recorded blur call, so targets set later also receive
		// resetOverlay.
		queueEvent(replayingRenderer::resetOverlay);
	}
	
	@VisibleForTesting
	public void setViewScaler(ViewScaler viewScaler) {
		this.viewScaler = viewScaler;
	}
	
}
