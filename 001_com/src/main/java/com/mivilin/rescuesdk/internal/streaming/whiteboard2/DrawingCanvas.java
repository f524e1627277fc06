/*
 * Target surface for whiteboard output: every operation is keyed by a drawing id, so points,
 * shapes and erasure refer to the same drawing through that id.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

public interface DrawingCanvas {

    void setPoints(int drawingId, float[] points);

    void drawEllipse(int drawingId, float left, float top, float right, float bottom, float brushWidth, int brushColor, int fillColor);

    void drawRectangle(int drawingId, float left, float top, float right, float bottom, float brushWidth, int brushColor, int fillColor);

    void eraseDrawing(int drawingId);
}
