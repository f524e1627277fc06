package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

/**
 * View which shows an accent color around a rounded rectangular window which allows the views behind it
 * to shine through.
 */
public class RoundedRectCutoutOverlayView extends FrameLayout {
    /** Color which fills in the view, except for the cutout */
    private int accentColor;
    /** Paint with attributes to fill in the view */
    private Paint fillPaint;
    /** Path for the rectangular cutout */
    private Path cutoutPath;
    /** Radius for rounded corners */
    private int cornerRadius;

    public RoundedRectCutoutOverlayView(Context context) {
        this(context, null, 0);
    }

    public RoundedRectCutoutOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRectCutoutOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public RoundedRectCutoutOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Attribute index 0 is the accent color and 1 the corner radius. Without attrs, or when one is
     * unset, the dark accent color and 4dp are used. The TypedArray is recycled once both are
     * read.
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            final TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs,
                    com.garnenex.base.R.styleable.RoundedRectCutoutOverlayView, defStyleAttr, defStyleRes);
            accentColor = attributes.getColor(0,
                    getResources().getColor(R.color.dark_accent));
            cornerRadius = attributes.getDimensionPixelSize(1,
                    ViewUtils.dpToPx(getResources(), 4));
            attributes.recycle();
        } else {
            accentColor = getResources().getColor(R.color.dark_accent);
            cornerRadius = ViewUtils.dpToPx(getResources(), 4);
        }

        // Built after accentColor is resolved, so the paint carries the final color.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(accentColor);
    }


    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Make a cutout rect with rounded corners spanning the whole view
        cutoutPath = new Path();
        // Each quadTo uses the view's corner as its control point, so each corner becomes a curve
        // that ends cornerRadius pixels along each edge.
        cutoutPath.moveTo(0, cornerRadius);
        cutoutPath.quadTo(0, 0, cornerRadius, 0);
        cutoutPath.lineTo(width - cornerRadius, 0);
        cutoutPath.quadTo(width, 0, width, cornerRadius);
        cutoutPath.lineTo(width, height - cornerRadius);
        cutoutPath.quadTo(width, height, width - cornerRadius, height);
        cutoutPath.lineTo(cornerRadius, height);
        cutoutPath.quadTo(0, height, 0, height - cornerRadius);
        cutoutPath.close();
        // Inverse fill paints everything outside the rounded rectangle, so the inside stays
        // unpainted and shows what lies behind.
        cutoutPath.setFillType(Path.FillType.INVERSE_WINDING);

        // The path is only built here, so redraw now that it matches the new size.
        invalidate();
    }

    /**
     * Draw the overlay with the inverse winding cutout to leave a window for the views behind
     * @param canvas canvas on which to draw the overlay
     */
    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        // draw these views
        super.dispatchDraw(canvas);

        // draw our overlay which fills in everything except the cutout
        canvas.drawPath(cutoutPath, fillPaint);

    }
}
