package com.mivilin.rescuesdk.internal.streaming.renderer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Records the calls made on it and forwards them to the current target renderer.
 * A newly set target first receives the recorded calls, so it gets the state
 * set up earlier.
 */
public class ReplayingRendererDecorator implements BlurableGlRenderer {
	private final Logger log = LoggerFactory.getLogger(getClass().getName());
	private RecordingRendererDecorator recorder;
	private BlurableGlRenderer target;

	public ReplayingRendererDecorator(BlurableGlRenderer delegate) {
		// The delegate gets every call through the recorder, before the target gets it.
		this.recorder = new RecordingRendererDecoratorImpl(delegate);
	}

	/**
	 * Replays the recorded calls to the argument and makes it the active renderer.
	 * Expected to be called on the GLThread; otherwise only a debug message is logged.
	 */
	public void setTarget(BlurableGlRenderer target) {
		// A null target is ignored and the current target stays.
		if (target == null) {
			return;
		}

		EGL10 egl = (EGL10) EGLContext.getEGL();
		// Only logs a message; the replay runs anyway.
		if (egl.eglGetCurrentContext().equals(EGL10.EGL_NO_CONTEXT)) {
			log.debug("This method must be called from the GLThread!");
		}

		// Replays before switching, so the new target has the surface and overlay state before its
		// first onDrawFrame.
		recorder.replayTo(target);
		
		this.target = target;
		
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The recorder runs first, then the target. A target set later gets these calls through
		// the replay.
		recorder.onSurfaceCreated(gl, config);

		if (target != null) {
			target.onSurfaceCreated(gl, config);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// With a ClearRenderer delegate, as in CustomGLSurfaceView, every frame is cleared before
		// the target draws.
		recorder.onDrawFrame(gl);

		if ( target != null) {
			target.onDrawFrame(gl);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		recorder.onSurfaceChanged(gl, width, height);

		if ( target != null) {
			target.onSurfaceChanged(gl, width, height);
		}
	}

	@Override
	public void setOverlayRegion(float[] region) {
		recorder.setOverlayRegion(region);
		
		if (target != null) {
			target.setOverlayRegion(region);
		}
	}

	@Override
	public void resetOverlay() {
		recorder.resetOverlay();
		
		if (target != null) {
			target.resetOverlay();
		}
	}
}
