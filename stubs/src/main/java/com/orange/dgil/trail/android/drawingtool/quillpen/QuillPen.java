// Stand-in for the trail drawing library's felt-tip pen
// (com.orange.dgil.trail.android.drawingtool.quillpen.QuillPen), which no registry serves: it draws
// each stroke as a plain round-capped polyline, with no curve smoothing, and fades a stroke out
// once its lifetime has passed. Its members follow the library's IDrawingTool callbacks.
package com.orange.dgil.trail.android.drawingtool.quillpen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public class QuillPen {

    /** One stroke: its line, and when (uptime, ms) its first and its latest point were drawn. */
    private static final class Stroke {
        final Path path = new Path();
        final long started;
        long lastPoint;

        Stroke(long now) {
            started = now;
            lastPoint = now;
        }
    }

    private final View view;
    private final QuillParameters parameters;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Stroke> strokes = new ArrayList<>();
    private final Runnable redraw = this::invalidate;
    /** The stroke being drawn, while the pen is pressed. */
    private Stroke current;
    private boolean active = true;

    public QuillPen(View view, int color, QuillParameters parameters) {
        this.view = view;
        this.parameters = parameters;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(parameters.strokeWidth);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** Whether no stroke is left to show: none was drawn, or all have faded out. */
    public boolean isEmpty() {
        dropFaded(SystemClock.uptimeMillis());
        return strokes.isEmpty();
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
        current = null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onPressAt(int x, int y) {
        if (!active) {
            return;
        }
        current = new Stroke(SystemClock.uptimeMillis());
        current.path.moveTo(x, y);
        // A lone press shows as a dot.
        current.path.lineTo(x, y);
        strokes.add(current);
    }

    public void onDragTo(int x, int y) {
        if (active && current != null) {
            current.path.lineTo(x, y);
            current.lastPoint = SystemClock.uptimeMillis();
        }
    }

    public void onRelease() {
        current = null;
        scheduleRedraw(SystemClock.uptimeMillis());
    }

    public void finishStroke() {
        onRelease();
    }

    /**
     * Draws each stroke that has not faded out: opaque while it lives, then more transparent until
     * its fade ends, when it is dropped.
     */
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        dropFaded(now);
        int alpha = paint.getAlpha();
        for (Stroke stroke : strokes) {
            long fading = now - fadeStart(stroke);
            if (fading > 0) {
                paint.setAlpha((int) (alpha * (1f - (float) fading / Math.max(1, fadeDuration()))));
            }
            canvas.drawPath(stroke.path, paint);
            paint.setAlpha(alpha);
        }
        scheduleRedraw(now);
    }

    public void reset() {
        strokes.clear();
        current = null;
        view.removeCallbacks(redraw);
    }

    /**
     * The whiteboard gives the lifetimes in steps of (int) (25400 / dpi) ms, the size of its
     * pixel in micrometres.
     */
    private long toMillis(int steps) {
        return (long) steps * Math.max(1, (int) (25400f / parameters.dpi));
    }

    private long fadeDuration() {
        return toMillis(parameters.fadeDuration);
    }

    /**
     * A stroke lives its trail lifetime after its latest point, and no longer than the longest
     * lifetime after its first; then it fades. With no lifetime given, it stays.
     */
    private long fadeStart(Stroke stroke) {
        if (parameters.trailLifetime <= 0) {
            return Long.MAX_VALUE;
        }
        long start = stroke.lastPoint + toMillis(parameters.trailLifetime);
        if (parameters.maxTrailLifetime > 0) {
            start = Math.min(start, stroke.started + toMillis(parameters.maxTrailLifetime));
        }
        return start;
    }

    private void dropFaded(long now) {
        for (Iterator<Stroke> it = strokes.iterator(); it.hasNext(); ) {
            Stroke stroke = it.next();
            long fadeStart = fadeStart(stroke);
            if (fadeStart != Long.MAX_VALUE && now >= fadeStart + fadeDuration()) {
                it.remove();
                if (stroke == current) {
                    current = null;
                }
            }
        }
    }

    /** Draws again when the next stroke starts to fade, or at the next frame while one fades. */
    private void scheduleRedraw(long now) {
        long next = Long.MAX_VALUE;
        for (Stroke stroke : strokes) {
            next = Math.min(next, Math.max(fadeStart(stroke), now + 16));
        }
        view.removeCallbacks(redraw);
        if (next != Long.MAX_VALUE) {
            view.postDelayed(redraw, next - now);
        }
    }
}
