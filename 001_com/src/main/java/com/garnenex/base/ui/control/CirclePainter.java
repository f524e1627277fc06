/*
 * Holds the settings for one anti-aliased, stroked circle: its center, radius, stroke width, color
 * and visibility. The setters only store values, and draw reads them all when it is called, so a
 * change shows on the next draw.
 */
package com.garnenex.base.ui.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class CirclePainter {
    protected boolean visible;
    protected Paint paint;
    protected float strokeWidth;
    protected float radius;

    protected PointF center;

    public CirclePainter() {
        visible = true;
        center = new PointF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCenter(float x, float y) {
        center.x = x;
        center.y = y;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void draw(Canvas canvas) {
        if (visible) {
            // Alpha and stroke width are set again on each draw because the paint is shared:
            // RippleCircle lowers the alpha and changes the width for its rings before it calls
            // this method.
            paint.setAlpha(255);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(center.x, center.y, radius, paint);
        }
    }
}
