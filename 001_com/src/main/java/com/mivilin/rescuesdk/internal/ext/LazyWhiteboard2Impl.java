/*
 * Forwards whiteboard calls to the drawing canvas of the session that the provider returns.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.Whiteboard2;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.Whiteboard2Shape;

public class LazyWhiteboard2Impl implements Whiteboard2 {


    private Provider<CameraStreamingExtensionInternal> sessionProvider;

    public LazyWhiteboard2Impl(Provider<CameraStreamingExtensionInternal> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void drawShapes(Whiteboard2Shape[] shape) {
        for (Whiteboard2Shape s : shape) {
            // The session is fetched from the provider for every shape, so the canvas used is the
            // one current at call time, not at construction.
            s.draw(sessionProvider.get().getDrawingCanvas());
        }
    }

    @Override
    public void updatePoints(int[] id, float[][] points) {
        // points must hold at least id.length entries; points[i] replaces the points of drawing
        // id[i], and an empty id array does nothing.
        for (int i = 0; i < id.length; i++) {
            sessionProvider.get().getDrawingCanvas().setPoints(id[i], points[i]);
        }
    }

    @Override
    public void eraseDrawings(int[] id) {
        for (int i : id) {
            sessionProvider.get().getDrawingCanvas().eraseDrawing(i);
        }
    }
}
