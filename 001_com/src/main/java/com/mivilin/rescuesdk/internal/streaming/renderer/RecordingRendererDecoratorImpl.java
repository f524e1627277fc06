package com.mivilin.rescuesdk.internal.streaming.renderer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Delegates all invocations to the {@link BlurableGlRenderer} given in its constructor.
 *
 * The latest calls to onSurfaceCreated, onSurfaceChanged and to the blur mask methods
 * ({@link BlurableGlRenderer#setOverlayRegion(float[])} or {@link BlurableGlRenderer#resetOverlay()})
 * are recorded. Upon call to {@link #replayTo(BlurableGlRenderer)} the same calls are made
 * on the target argument, so the target renderer receives the same state.
 */
public class RecordingRendererDecoratorImpl implements RecordingRendererDecorator {
	/**
	 * Keyed by class, so only the latest call of each kind is kept. LinkedHashMap keeps the first
	 * insertion order. Example: created, overlay, changed(1), changed(2) replays as created,
	 * overlay, changed(2).
	 */
	private HashMap<Class, Invocation> invocations = new LinkedHashMap<>();

	private final BlurableGlRenderer delegate;

	public interface Invocation {
		void replay(BlurableGlRenderer another);
	}

	// Setting and resetting the blur mask are recorded under the same key,
	// so only the latest of them is replayed.
	public interface BlurMaskInvocation extends Invocation {
	}

	public class DeleteBlurInvocation implements BlurMaskInvocation {

		@Override
		public void replay(BlurableGlRenderer another) {
			another.resetOverlay();
		}
	}

	public class SetBlurInvocation implements BlurMaskInvocation {

		private float[] matrix;

		/**
		 * The array is kept by reference, so later changes to it show up in a replay.
		 */
		public SetBlurInvocation(float[] matrix) {
			this.matrix = matrix;
		}

		@Override
		public void replay(BlurableGlRenderer another) {
			another.setOverlayRegion(matrix);
		}
	}

	public class SurfaceCreatedInvocation implements Invocation {
		/**
		 * The original GL10 and config are replayed unchanged.
		 */
		private final GL10 gl;
		private final EGLConfig config;

		public SurfaceCreatedInvocation(GL10 gl, EGLConfig config) {
			this.gl = gl;
			this.config = config;
		}

		@Override
		public void replay(BlurableGlRenderer another) {
			another.onSurfaceCreated(gl, config);
		}
	}

	public class SurfaceChangedInvocation implements Invocation {
		private final GL10 gl;
		private final int width;
		private final int height;

		public SurfaceChangedInvocation(GL10 gl, int width, int height) {
			this.gl = gl;
			this.width = width;
			this.height = height;
		}

		@Override
		public void replay(BlurableGlRenderer another) {
			another.onSurfaceChanged(gl, width, height);
		}
	}

	public RecordingRendererDecoratorImpl(BlurableGlRenderer delegate) {
		this.delegate = delegate;
	}


	@Override
	public void replayTo(BlurableGlRenderer another) {
		// Does nothing until a recorded call has arrived.
		for ( Invocation invocation : invocations.values() ) {
			invocation.replay(another);
		}
	}


	@Override
	public void resetOverlay() {
		invocations.put(BlurMaskInvocation.class, new DeleteBlurInvocation());

		delegate.resetOverlay();
	}

	@Override
	public void setOverlayRegion(float[] region) {
		invocations.put(BlurMaskInvocation.class, new SetBlurInvocation(region));

		delegate.setOverlayRegion(region);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Draw calls are not recorded.
		delegate.onDrawFrame(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		invocations.put(SurfaceChangedInvocation.class, new SurfaceChangedInvocation(gl, width, height));

		delegate.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		invocations.put(SurfaceCreatedInvocation.class, new SurfaceCreatedInvocation(gl, config));

		delegate.onSurfaceCreated(gl, config);
	}
}
