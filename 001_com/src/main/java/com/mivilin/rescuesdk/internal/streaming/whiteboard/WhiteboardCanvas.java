/*
 * Android view that draws remote strokes through a TrailDrawer and, separately, a single pointer
 * dot. Whiteboard calls change the shared position, pointerDown, idle and trailDirty fields and
 * invalidate only the affected area; onDraw then paints the active pen's trail followed by the
 * pointer. Strokes accumulate until clearCanvas starts a fade, and onAnimationEnd, registered as
 * the drawer's animation listener, resets the drawer. A new stroke starts only while the pointer
 * is hidden; with the pointer shown, the same calls just move the dot.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.orange.dgil.trail.android.ITrailDrawer;
import com.orange.dgil.trail.android.animation.AnimParameters;
import com.orange.dgil.trail.android.animation.IAnimListener;
import com.orange.dgil.trail.android.drawingtool.quillpen.QuillParameters;
import com.orange.dgil.trail.android.drawingtool.quillpen.QuillPen;
import com.orange.dgil.trail.android.impl.TrailDrawer;

/**
 * Canvas view which can be painted with multiple line segments.
 */
@SuppressLint("ViewConstructor")
public class WhiteboardCanvas extends View implements Whiteboard, IAnimListener {

    public static final int TRAIL_LIFETIME_MS = 1500;
    public static final int FADE_DURATION_MS = 500;

    public static final int DEFAULT_ANGLE = 90;

    private static final int DEFAULT_COLOR = Color.RED;

    private final Paint pointerPaint;

    /* Pointer properties */
    private final int strokeWidth;

    private int x, y;
    private boolean pointerDown;
    private boolean pointerVisible;

    private boolean trailDirty;
    private boolean idle = true;

    private ITrailDrawer trailDrawer = new TrailDrawer(this);

    public WhiteboardCanvas(Context context, WhiteboardParams params) {
        super(context);

        // Config
        TrailDrawer drawer = (TrailDrawer) trailDrawer;
        drawer.keepsPreviousStrokes = true;
        drawer.setColor(DEFAULT_COLOR);
        drawer.animListener = this;

        // Set parameters
        QuillParameters quillParams = drawer.quillParameters;
        // p is derived from the quill's dpi and truncated, and the lifetimes below are the
        // constants divided by it: at dpi 254, p = 100, so trailLifetime = 15, fadeDuration = 5
        // and maxTrailLifetime = 30.
        final int p = (int) (25400.0F / quillParams.dpi);
        quillParams.trailLifetime = TRAIL_LIFETIME_MS / p;
        quillParams.fadeDuration = FADE_DURATION_MS / p;
        quillParams.maxTrailLifetime = quillParams.trailLifetime * 2;

        pointerPaint = params.createPointerPaint();
        // Truncated to int; it sizes the area invalidatePointer repaints.
        strokeWidth = (int) pointerPaint.getStrokeWidth();
    }

    private void drawPointer(Canvas canvas) {
        if (pointerVisible) {
            canvas.drawPoint(x, y, pointerPaint);
        }
    }

    /**
     * Repaints a square reaching strokeWidth + 1 past the pointer on each side: x = 100, y = 50
     * and strokeWidth 4 give (95, 45, 105, 55).
     */
    private void invalidatePointer() {
        invalidate(x - strokeWidth - 1, y - strokeWidth - 1, x + strokeWidth + 1, y + strokeWidth + 1);
    }

    @Override
    public void onAnimationEnd() {
        // Runs after a fade: the drawer is reset so all kept strokes vanish, and the canvas
        // returns to idle with nothing pending.
        idle = true;
        ((TrailDrawer) trailDrawer).reset();
        trailDirty = false;
    }

    /**
     * True while trail has been drawn since the last reset or while the pointer is shown.
     */
    public boolean hasPendingUpdates() {
        return trailDirty || pointerVisible;
    }

    @Override
    public void prepareDrawing() {
    }

    @Override
    public void startStroke(int x, int y) {

        // With the pointer shown, only the position is recorded; a pen stroke starts only while it
        // is hidden.
        if (!pointerVisible) {
            // Drawing tool - add point and continue drawing
            try {
                TrailDrawer drawer = (TrailDrawer) trailDrawer;
                drawer.strokeStarted = true;
                // keepsPreviousStrokes is set true in the constructor, so earlier strokes survive
                // a new press.
                if (!drawer.keepsPreviousStrokes) {
                    drawer.reset();
                }

                // Update pen
                QuillPen dstPen = drawer.toolPen;
                QuillPen penToUpdate = drawer.activePen;
                // Switches to the tool pen, resetting whichever pen was active before.
                if (penToUpdate != dstPen) {
                    if (penToUpdate != null) {
                        penToUpdate.reset();
                    }
                    drawer.activePen = dstPen;
                }

                // Add point
                drawer.activePen.onPressAt(x, y);

                drawer.cancelFade();

            } catch (IllegalArgumentException ignored) {
            }
            // idle stays true until continueStroke drags the pen, so a press with no movement
            // leaves endStroke and clearCanvas on their idle paths.
            idle = true;
        }
        this.x = x;
        this.y = y;
        pointerDown = true;
    }

    @Override
    public void enterDrawMode() {
    }

    public Paint getPointerPaint() {
        return pointerPaint;
    }

    @Override
    public void endStroke() {
        pointerDown = false;
        // onRelease is called only if a drag happened since the press and the stroke is still
        // open.
        if (!idle) {
            try {
                TrailDrawer drawer = (TrailDrawer) trailDrawer;
                if (drawer.strokeStarted) {
                    drawer.strokeStarted = false;
                    drawer.activePen.onRelease();
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public void setPointerVisible(boolean shallBeVisible) {
        pointerVisible = shallBeVisible;
        // Invalidated whether shown or hidden, so the dot appears or is erased on the next draw.
        invalidatePointer();
    }

    @Override
    public void continueStroke(int x, int y) {
        // A move to the current position is ignored, including its invalidation.
        if (x != this.x || y != this.y) {
            // The old area is repainted before the position changes and the new area after, so the
            // dot leaves no trace.
            if (pointerVisible) {
                invalidatePointer();
            }

            // Only a pressed pointer extends the trail; the pen drags only if startStroke actually
            // started a stroke, yet idle and trailDirty are updated regardless.
            if (pointerDown) {
                try {
                    TrailDrawer drawer = (TrailDrawer) trailDrawer;
                    if (drawer.strokeStarted) {
                        drawer.activePen.onDragTo(x, y);

                        if (drawer.drawingEnabled) {
                            drawer.activePen.invalidate();
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                }
                idle = false;
                trailDirty = true;
            }

            this.x = x;
            this.y = y;
            if (pointerVisible) {
                invalidatePointer();
            }
        }
    }

    @Override
    public void clearCanvas() {

        pointerDown = false;
        if (!idle) {
            try {
                TrailDrawer drawer = (TrailDrawer) trailDrawer;
                AnimParameters animParams = drawer.fadeParameters;

                // The fade starts at once and lasts the raw FADE_DURATION_MS, not the dpi-scaled
                // value set in the constructor.
                animParams.startDelay = 0;
                animParams.duration = FADE_DURATION_MS;

                drawer.startFade();
            } catch (IllegalArgumentException ignored) {
            }
        } else {
            // Nothing has been dragged, so the drawer is reset at once without a fade.
            onAnimationEnd();
        }

        // The whole view is invalidated since the trail can cover any part of it.
        invalidate(0, 0, getWidth(), getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            TrailDrawer drawer = (TrailDrawer) trailDrawer;
            if (drawer.drawingEnabled) {
                drawer.activePen.draw(canvas);
            }
        } catch (IllegalArgumentException ignored) {
        }

        // The pointer is painted after the trail so it stays on top.
        drawPointer(canvas);
    }
}
