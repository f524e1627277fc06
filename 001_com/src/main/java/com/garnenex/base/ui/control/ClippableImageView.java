/*
 * Shrinks the area an image view draws into by an inset on each edge. The insets set through
 * setClip are applied in onDraw as a clip on the canvas before the normal image drawing runs, so
 * anything outside the inset rectangle is cut off.
 */
package com.garnenex.base.ui.control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Custom {@link android.support.v7.widget.AppCompatImageView
 * AppCompatImageView} implementation that can apply a clip.
 */
public class ClippableImageView extends AppCompatImageView {
    private ValueAnimator animator;
    /**
     * Distances in pixels inward from each edge, not coordinates; all zero leaves the full drawing
     * area.
     */
    private Rect clipInsets;
    private Rect drawingRect;

    public ClippableImageView(Context context) {
        this(context, null);
    }

    public ClippableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClippableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initialize();
    }

    private void initialize() {
        // Makes sure onDraw is called so the clip is applied.
        setWillNotDraw(false);
        clipInsets = new Rect();
        drawingRect = new Rect();
        animator = new ValueAnimator();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (clipInsets != null) {
            // getDrawingRect includes the scroll offsets. For example, with a width of 100, a left
            // inset of 10 and a right inset of 20, the clip runs from x 10 to x 80.
            getDrawingRect(drawingRect);
            canvas.clipRect(drawingRect.left + clipInsets.left,
                    drawingRect.top + clipInsets.top,
                    drawingRect.right - clipInsets.right,
                    drawingRect.bottom - clipInsets.bottom);
        }

        super.onDraw(canvas);
    }

    public void setClip(int left, int top, int right, int bottom) {
        clipInsets.left = left;
        clipInsets.top = top;
        clipInsets.right = right;
        clipInsets.bottom = bottom;

        invalidate();
    }
}
