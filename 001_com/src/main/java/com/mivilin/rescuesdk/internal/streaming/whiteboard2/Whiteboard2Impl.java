/*
 * Applies each whiteboard batch operation to a single DrawingCanvas, one element at a time in
 * array order.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

public class Whiteboard2Impl implements Whiteboard2 {

    private final DrawingCanvas canvas;

    public Whiteboard2Impl(final DrawingCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void drawShapes(final Whiteboard2Shape[] shapeList) {
        for (Whiteboard2Shape shape : shapeList) {
            shape.draw(canvas);
        }
    }

    @Override
    public void updatePoints(final int[] idList, final float[][] pointList) {
        // idList and pointList are parallel arrays. pointList needs at least as many entries as
        // idList, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idList.length; i++) {
            canvas.setPoints(idList[i], pointList[i]);
        }
    }

    @Override
    public void eraseDrawings(final int[] idList) {
        for (int i = 0; i < idList.length; i++) {
            canvas.eraseDrawing(idList[i]);
        }
    }

}
