// Stand-in for the trail drawing library's felt-tip pen
// (com.orange.dgil.trail.android.drawingtool.quillpen.QuillPen), which no registry serves: it draws
// the trail as a plain round-capped polyline, with no curve smoothing. Its members follow the
// library's IDrawingTool callbacks.
package com.orange.dgil.trail.android.drawingtool.quillpen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;


public class QuillPen {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean active = true;
    private boolean pressed;

    public QuillPen(View view, int color, QuillParameters parameters) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(parameters.strokeWidth);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public boolean isEmpty() {
        return path.isEmpty();
    }

    /** Asks the view to draw the trail again. */
    public void invalidate() {
        view.invalidate();
    }

    public void onStart() {
        active = true;
    }

    public void onStop() {
        active = false;
        pressed = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onPressAt(int x, int y) {
        if (!active) {
            return;
        }
        pressed = true;
        path.moveTo(x, y);
        // A lone press shows as a dot.
        path.lineTo(x, y);
    }

    public void onDragTo(int x, int y) {
        if (active && pressed) {
            path.lineTo(x, y);
        }
    }

    public void onRelease() {
        pressed = false;
    }

    public void finishStroke() {
        pressed = false;
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void reset() {
        path.reset();
        pressed = false;
    }
}
