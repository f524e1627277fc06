/*
 * Holds the shared state and value semantics for whiteboard shapes defined by an axis-aligned box
 * plus brush and fill styling. Concrete shapes extend it and build it through their own Builder
 * subclass. They add only how they draw themselves and a type check in equals. All eight fields
 * are final, so a built shape does not change afterwards. Equality and hashing cover every field,
 * so two shapes with the same drawing id but different geometry or colors compare unequal.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import android.graphics.RectF;

import java.util.Arrays;

public abstract class BoundingRectWhiteboard2Shape implements Whiteboard2Shape {

    protected final float left;
    protected final float top;
    protected final float right;
    protected final float bottom;
    protected final float brushWidth;
    protected final int brushColor;
    protected final int fillColor;
    protected final int drawingId;

    /**
     * Parameters come in a mixed order (left, right, drawingId, bottom, top, fillColor,
     * brushWidth, brushColor), unlike the Builder's order. Subclasses must pass arguments in
     * exactly this order, because swapping two floats or two ints still compiles.
     */
    public BoundingRectWhiteboard2Shape(float left, float right, int drawingId, float bottom, float top, int fillColor, float brushWidth, int brushColor) {
        this.left = left;
        this.right = right;
        this.drawingId = drawingId;
        this.bottom = bottom;
        this.top = top;
        this.fillColor = fillColor;
        this.brushWidth = brushWidth;
        this.brushColor = brushColor;
    }

    @Override
    public RectF getBounds() {
        // Values are passed through as stored, so if top is numerically greater than bottom the
        // RectF keeps that order rather than sorting it.
        return new RectF(left, top, right, bottom);
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getDrawingId() {
        return drawingId;
    }

    public int getBrushColor() {
        return brushColor;
    }

    public float getBrushWidth() {
        return brushWidth;
    }

    @Override
    public int id() {
        // Returns the same value as getDrawingId, which is the id the canvas methods take to
        // address this drawing.
        return drawingId;
    }

    public float getLeft() {
        return left;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoundingRectWhiteboard2Shape)) {
            return false;
        }

        BoundingRectWhiteboard2Shape shape = (BoundingRectWhiteboard2Shape) o;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // the boxed Float hashing in hashCode, so equal shapes hash alike.
        return (Float.compare(shape.left, left) == 0
                && Float.compare(shape.top, top) == 0
                && Float.compare(shape.right, right) == 0
                && Float.compare(shape.bottom, bottom) == 0
                && Float.compare(shape.brushWidth, brushWidth) == 0
                && brushColor == shape.brushColor
                && fillColor == shape.fillColor
                && drawingId == shape.drawingId);

    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{left, top, right, bottom, brushWidth, brushColor, fillColor, drawingId});
    }

    /**
     * Takes the geometry up front as final fields and the styling through chained setters.
     * brushColor, brushWidth and fillColor stay 0 if their setter is never called.
     */
    public abstract static class Builder {

        private final float left;
        private final float top;
        private final float right;
        private final float bottom;
        private final int drawingId;
        private int brushColor;
        private float brushWidth;
        private int fillColor;

        public Builder(int drawingId, float left, float top, float right, float bottom) {
            this.drawingId = drawingId;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public float getTop() {
            return top;
        }

        public float getRight() {
            return right;
        }

        public float getBottom() {
            return bottom;
        }

        public int getFillColor() {
            return fillColor;
        }

        public int getDrawingId() {
            return drawingId;
        }

        public int getBrushColor() {
            return brushColor;
        }

        public float getBrushWidth() {
            return brushWidth;
        }

        public float getLeft() {
            return left;
        }

        public Builder setFillColor(final int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public Builder setBrushColor(final int brushColor) {
            this.brushColor = brushColor;
            return this;
        }

        public Builder setBrushWidth(final float brushWidth) {
            this.brushWidth = brushWidth;
            return this;
        }

        public abstract Whiteboard2Shape build();
    }
}
