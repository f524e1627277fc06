/*
 * Exposes the whiteboard view and the GL camera view found inside a CameraStreamView through the
 * adapter interface, together with an image renderer chain for incoming frames. The constructor
 * wraps the image renderer that BlurVideoRendererGui makes for the camera view in a
 * ResolutionReporterRendererDecorator. That decorator calls scaleViews whenever the frame size
 * changes, and scaleViews passes the new content size to the ViewScaler of each view that is still
 * reachable. Both views are held weakly, so the getters and clearCamera must cope with views that
 * are already gone.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.ext.remotecameraview.R;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoardAndDrawingCanvasView;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.DrawingCanvas;
import com.mivilin.rescuesdk.internal.utils.Scalable;
import com.mivilin.rescuesdk.internal.utils.ViewScaler;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class CameraStreamViewAdapterImpl implements CameraStreamViewAdapter {

	/**
	 * Weak references keep this adapter from holding the views alive, so get() returns null once a
	 * view has been collected.
	 */
	private final WeakReference<AdvancedWhiteBoardAndDrawingCanvasView> whiteboardView;
	private final WeakReference<CustomGLSurfaceView> cameraView;
	/**
	 * Holds the resolution reporter, not the bare video renderer, so every frame handed out
	 * through getImageRenderer is size-checked before it is drawn.
	 */
	private BlurableImageRenderer renderer;
	
	public static class FactoryImpl implements CameraStreamViewAdapter.Factory {

		@Override
		public CameraStreamViewAdapter create(CameraStreamView view) {
			return new CameraStreamViewAdapterImpl(view);
		}
		
	}
	

	public CameraStreamViewAdapterImpl(CameraStreamView view) {
		
		final AdvancedWhiteBoardAndDrawingCanvasView newWhiteboardView = view.findViewById(R.id.vsv_whiteboard_view);
		whiteboardView = new WeakReference<>(newWhiteboardView);

		final CustomGLSurfaceView newCameraView = view.findViewById(R.id.vsv_camera_view);
		cameraView = new WeakReference<>(newCameraView);
		
		ResolutionReporterRendererDecorator resolutionReporter = new ResolutionReporterRendererDecorator();

		BlurableImageRenderer videoRenderer = new BlurVideoRendererGui(newCameraView).createImageRenderer();
		
		// The inner renderer is set before the listener, so the chain is complete by the time the
		// first notification fires.
		resolutionReporter.setRenderer(videoRenderer);
		
		// setResolutionListener notifies at once with the stored size, which is 0 by 0 before any
		// frame, so scaleViews(0, 0) already runs during construction; later a frame of 1280x720
		// after 640x480 triggers scaleViews(1280, 720).
		resolutionReporter.setResolutionListener((width, height) -> scaleViews(width, height));
		
		renderer = resolutionReporter;
	}

	// Scales the still referenced views of the adapter to the given content size
	public static void resizeViews(CameraStreamViewAdapterImpl adapter, int newSurfaceWidth, int newSurfaceHeight) {
		adapter.scaleViews(newSurfaceWidth, newSurfaceHeight);
	}
	
	private void scaleViews(int newSurfaceWidth, int newSurfaceHeight) {
		// Drops views whose reference was cleared and casts each remaining view to Scalable, so
		// both view types must implement Scalable or the cast throws ClassCastException.
		Stream.of(Arrays.<WeakReference<?>>asList(whiteboardView, cameraView))
				.map(WeakReference::get)
				.filter(Predicate.Util.notNull())
				.map(view -> ((Scalable) view).getViewScaler())
				.forEach(scaler -> scaleView(newSurfaceWidth, newSurfaceHeight, scaler));
	}
	
	private static void scaleView(int newWidth, int newHeight, ViewScaler scaler) {
		scaler.setContentSize(newWidth, newHeight);
	}

	@Override
	public DrawingCanvas getDrawingCanvas() {
		// Returns null once the whiteboard view has been collected; the same view object serves as
		// the DrawingCanvas.
		return whiteboardView.get();
	}


	@Override
	public BlurableImageRenderer getImageRenderer() {
		return renderer;
	}

	@Override
	public AdvancedWhiteBoardAndDrawingCanvasView getAdvancedWhiteBoard() {
		return whiteboardView.get();
	}

	/**
	 * Does nothing if the camera view is gone; setRenderer only queues the swap, so the
	 * ClearRenderer takes over later on the GL thread.
	 */
	public void clearCamera(){
		CustomGLSurfaceView customGLSurfaceView = this.cameraView.get();
		if (customGLSurfaceView != null) {
			customGLSurfaceView.setRenderer(new ClearRenderer());
		}
	}
}
