/*
 * Turns a rectangle received in a drawing message into an immutable bounding-box shape and hands
 * it to a DrawingCanvas as a rectangle. create reads the two corner points, converts both colors,
 * and builds through the nested Builder.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import com.mivilin.rescuesdk.internal.streaming.whiteboard.ColorConverter;

import belsaTro.Drawing;
import belsaTro.Point;
import belsaTro.Rect;

public class RectangleWhiteboard2Shape extends BoundingRectWhiteboard2Shape {

    private RectangleWhiteboard2Shape(int drawingId, float left, float top, float right, float bottom, float brushWidth, int brushColor, int fillColor) {
        super(left, right, drawingId, bottom, top, fillColor, brushWidth, brushColor);
    }

    public static Whiteboard2Shape create(Drawing drawing, Rect rect, int drawingId) {
        Point topLeft = rect.topLeft();
        Point bottomRight = rect.bottomRight();

        // Corners map directly with no reordering: topLeft gives left and top, and bottomRight
        // gives right and bottom. A rect from (2, 3) to (8, 9) yields left 2, top 3, right 8 and
        // bottom 9.
        return new RectangleWhiteboard2Shape.Builder(drawingId, topLeft.x(), topLeft.y(), bottomRight.x(), bottomRight.y())
                .setBrushWidth(drawing.brushWidth())
                .setFillColor(ColorConverter.convertColor(drawing.fillColor()))
                .setBrushColor(ColorConverter.convertColor(drawing.brushColor()))
                .build();
    }

    @Override
    public void draw(DrawingCanvas drawingCanvas) {
        drawingCanvas.drawRectangle(getDrawingId(), getLeft(), getTop(), getRight(), getBottom(), getBrushWidth(), getBrushColor(), getFillColor());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RectangleWhiteboard2Shape)) {
            return false;
        }

        // The shared field comparison runs only after the type check, which keeps rectangles and
        // ellipses with identical fields unequal.
        return super.equals(o);
    }

    public static class Builder extends BoundingRectWhiteboard2Shape.Builder {

        public Builder(int drawingId, float left, float top, float right, float bottom) {
            super(drawingId, left, top, right, bottom);
        }

        @Override
        public Whiteboard2Shape build() {
            return new RectangleWhiteboard2Shape(
                    getDrawingId(), getLeft(), getTop(), getRight(), getBottom(), getBrushWidth(), getBrushColor(), getFillColor()
            );
        }

    }
}
