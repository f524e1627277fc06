/*
 * A drawable whiteboard element with an id and a bounding rectangle.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import android.graphics.RectF;

public interface Whiteboard2Shape {

    void draw(DrawingCanvas drawingCanvas);

    int id();

    RectF getBounds();
}
