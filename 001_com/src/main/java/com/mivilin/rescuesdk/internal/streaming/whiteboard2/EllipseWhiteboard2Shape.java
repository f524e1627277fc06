/*
 * Turns an ellipse received in a drawing message into an immutable bounding-box shape and hands it
 * to a DrawingCanvas as an ellipse. The static create method derives the box from the center and
 * radii, converts both colors, and builds through the nested Builder.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import com.mivilin.rescuesdk.internal.streaming.whiteboard.ColorConverter;

import belsaTro.Drawing;
import belsaTro.Ellipse;

public class EllipseWhiteboard2Shape extends BoundingRectWhiteboard2Shape {

    private EllipseWhiteboard2Shape(int drawingId, float left, float top, float right, float bottom, float brushWidth, int brushColor, int fillColor) {
        super(left, right, drawingId, bottom, top, fillColor, brushWidth, brushColor);
    }

    public static Whiteboard2Shape create(Drawing drawing, Ellipse ellipse, int drawingId) {
        // The box spans center plus or minus the radius on each axis, with top taken as center.y +
        // radiusY. For center (10, 20) and radii (4, 6) this gives left 6, top 26, right 14 and
        // bottom 14.
        float left = ellipse.center().x() - ellipse.radiusX();
        float top = ellipse.center().y() + ellipse.radiusY();
        float right = ellipse.center().x() + ellipse.radiusX();
        float bottom = ellipse.center().y() - ellipse.radiusY();

        return new EllipseWhiteboard2Shape.Builder(drawingId, left, top, right, bottom)
                .setBrushWidth(drawing.brushWidth())
                .setFillColor(ColorConverter.convertColor(drawing.fillColor()))
                .setBrushColor(ColorConverter.convertColor(drawing.brushColor()))
                .build();
    }

    @Override
    public void draw(DrawingCanvas drawingCanvas) {
        drawingCanvas.drawEllipse(getDrawingId(), getLeft(), getTop(), getRight(), getBottom(), getBrushWidth(), getBrushColor(), getFillColor());
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof EllipseWhiteboard2Shape)) {
            return false;
        }

        // The subclass check runs first, so an ellipse never equals a rectangle that has the same
        // box and styling.
        return super.equals(o);
    }

    public static class Builder extends BoundingRectWhiteboard2Shape.Builder {

        public Builder(int drawingId, float left, float top, float right, float bottom) {
            super(drawingId, left, top, right, bottom);
        }

        @Override
        public Whiteboard2Shape build() {
            return new EllipseWhiteboard2Shape(
                    getDrawingId(), getLeft(), getTop(), getRight(), getBottom(), getBrushWidth(), getBrushColor(), getFillColor()
            );
        }
    }
}
