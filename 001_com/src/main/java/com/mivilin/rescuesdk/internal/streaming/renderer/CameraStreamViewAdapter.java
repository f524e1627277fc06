/*
 * Gives access to a camera stream view's advanced whiteboard, drawing canvas and image renderer.
 * Its nested Factory builds one adapter for a given camera stream view.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.DrawingCanvas;

public interface CameraStreamViewAdapter {

    AdvancedWhiteBoard getAdvancedWhiteBoard();

    DrawingCanvas getDrawingCanvas();

    BlurableImageRenderer getImageRenderer();

    interface Factory {

        CameraStreamViewAdapter create(CameraStreamView cameraStreamView);

    }
}
