/*
 * Holds the current camera view adapter and a whiteboard decorator, and drives the media session
 * mediator's flash and rendering. Both start as placeholders, a logging adapter and a decorator
 * over no-op whiteboard and canvas objects, so the getters never return null before a view is
 * bound. setAdapter swaps in a real adapter, retargets the decorator and asks the mediator holder
 * to apply it. resetRendering restores the placeholders, stops rendering and releases the
 * mediator.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.streaming.media.LazyObjectHolder;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediator;
import com.mivilin.rescuesdk.internal.streaming.renderer.CameraStreamViewAdapter;
import com.mivilin.rescuesdk.internal.streaming.renderer.LoggingCameraStreamAdapter;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoardDecorator;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.DrawingCanvas;
import com.mivilin.rescuesdk.internal.util.NoOp;

public class CameraStreamingExtensionInternal {
	private LazyObjectHolder<MediaSessionMediator> mediatorHolder;
	
	private CameraStreamViewAdapter adapter;
	/**
	 * getDrawingCanvas and getWhiteBoard return this same decorator for the object's whole
	 * lifetime. Only its targets change, so callers can keep the reference across view changes.
	 */
	private AdvancedWhiteBoardDecorator whiteBoard;

	@Inject
	public CameraStreamingExtensionInternal(LazyObjectHolder<MediaSessionMediator> holder) {
		mediatorHolder = holder;
		adapter = new LoggingCameraStreamAdapter();
		
		NoOp tmp = NoOp.of(AdvancedWhiteBoard.class, DrawingCanvas.class);
		whiteBoard = new AdvancedWhiteBoardDecorator(
				tmp.getInstance(AdvancedWhiteBoard.class),
				tmp.getInstance(DrawingCanvas.class));
	}
	
    /**
     * Called with a mediator from the holder's obtain2 callback. It sets the image renderer from
     * the stored adapter before starting rendering.
     */
    private void applyAdapter(CameraStreamViewAdapter adapter, MediaSessionMediator mediator) {
        if (adapter != null) {
        	mediator.setImageRenderer(this.adapter.getImageRenderer());
        	mediator.startRendering();
        }
    }
    
    public void turnFlashOff() {
		mediatorHolder.peek((session) -> session.flashOff());
    }
    
    public void turnFlashOn() {
		mediatorHolder.peek((session) -> session.flashOn());
    }
    
    public DrawingCanvas getDrawingCanvas() {
    	return whiteBoard;
    }
    
    public LazyObjectHolder<MediaSessionMediator> getMediatorHolder() {
    	return mediatorHolder;
    }

    public AdvancedWhiteBoard getWhiteBoard() {
    	return whiteBoard;
    }

    public void setAdapter(CameraStreamViewAdapter adapter) {
        this.adapter = adapter;
        
        whiteBoard.setWhiteboard(adapter.getAdvancedWhiteBoard());
		whiteBoard.setDrawingCanvas(adapter.getDrawingCanvas());

		// The field and the decorator are updated before this call, so the callback uses the new
		// adapter.
		mediatorHolder.obtain2((mediator) -> this.applyAdapter(adapter, mediator));
	}
    
    public void resetRendering() {
    	adapter = new LoggingCameraStreamAdapter();

		NoOp tmp = NoOp.of(AdvancedWhiteBoard.class, DrawingCanvas.class);
		whiteBoard.setWhiteboard(tmp.getInstance(AdvancedWhiteBoard.class));
		whiteBoard.setDrawingCanvas(tmp.getInstance(DrawingCanvas.class));

		// Rendering is stopped through the current mediator before the holder is released.
		mediatorHolder.peek((session) -> session.stopRendering());
        mediatorHolder.release();
    }	
}
