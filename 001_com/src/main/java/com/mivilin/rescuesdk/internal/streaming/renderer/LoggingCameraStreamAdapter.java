/*
 * Used in place of a view-backed adapter when no view exists. Each getter logs a warning and
 * returns the object made by NoOp.noOpFor for the requested type, so callers get a non-null value
 * to call into instead of null.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.DrawingCanvas;
import com.mivilin.rescuesdk.internal.util.NoOp;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import org.slf4j.Logger;

/**
 * Null-object pattern: log the incoming interactions
 */
public class LoggingCameraStreamAdapter implements CameraStreamViewAdapter {
	
	/**
	 * Package-private, per-instance logger named after the runtime class, so subclasses log under
	 * their own name.
	 */
	Logger log = ExternalLoggerFactory.getClassLogger(getClass());

	@Override
	public DrawingCanvas getDrawingCanvas() {
		log.warn("Access detected to whiteboard without actual view. Whiteboard disabled.");
		return NoOp.noOpFor(DrawingCanvas.class);
	}

	@Override
	public AdvancedWhiteBoard getAdvancedWhiteBoard() {
		log.warn("Access detected to whiteboard without actual view. Whiteboard disabled.");
		return NoOp.noOpFor(AdvancedWhiteBoard.class);
	}

	@Override
	public BlurableImageRenderer getImageRenderer() {
		log.warn("Access detected to renderer without actual view. Local rendering disabled.");
		return NoOp.noOpFor(BlurableImageRenderer.class);
	}

}
