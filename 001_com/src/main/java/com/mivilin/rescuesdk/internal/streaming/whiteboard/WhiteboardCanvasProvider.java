/*
 * Creates a WhiteboardCanvas inside a container and releases it later.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.view.ViewGroup;

public interface WhiteboardCanvasProvider {

    WhiteboardCanvas createCanvas(ViewGroup container);

    void releaseCanvas(WhiteboardCanvas canvas);
}
