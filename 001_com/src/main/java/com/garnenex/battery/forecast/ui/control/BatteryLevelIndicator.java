/*
 * Custom view that draws a battery icon filled from left to right in proportion to a level. Each
 * draw renders two offscreen layers at the measured size. The first is the styled outline bitmap,
 * stretched and tinted with the outline colour. The second is a fill rectangle cut to the shape of
 * the mask bitmap. Both layers are reused between frames and rebuilt only when the measured size
 * changes. setBatteryLevel stores the level and requests a redraw.
 */
package com.garnenex.battery.forecast.ui.control;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

public class BatteryLevelIndicator extends View {

    /**
     * Fallback sizes and insets in dp, converted to pixels where used; the insets apply only when
     * the style leaves them unset.
     */
    private final int defaultWidth = 73;
    private final int defaultHeight = 190;
    private final int defaultStartInset = 15;
    private final int defaultEndInset = 29;
    private final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;


    private final Bitmap baseBitmap;
    private final Bitmap maskBitmap;
    private final Paint outlinePaint;
    private final Paint fillPaint;
    private final Paint maskPaint;
    /**
     * Offscreen layers owned by this view and drawn into through baseCanvas and maskCanvas.
     */
    private Bitmap outlineBitmap;
    private Bitmap levelBitmap;


    private Rect srcBaseRect;
    private Rect dstBaseRect;
    private Rect srcMaskRect;
    private Rect dstMaskRect;

    private Canvas baseCanvas;
    private Canvas maskCanvas;

    private float batteryLevel = 0.0f;
    private int startInset;
    private int endInset;
    private Resources resources;


    public BatteryLevelIndicator(Context context) {
        this(context, null);
    }

    public BatteryLevelIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.batteryLevelIndicator);
    }

    public BatteryLevelIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resources = context.getResources();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BatteryLevelIndicator, defStyle, 0);

        // Attribute indices within the styleable array
        int levelColor = a.getColor(1, 0);
        int outlineColor = a.getColor(2, 0);
        int outlineRes = a.getResourceId(3, 0);
        int maskRes = a.getResourceId(4, 0);
        // Insets are dp counts that trim the fillable width on the left and right.
        startInset = a.getInteger(5, defaultStartInset);
        endInset = a.getInteger(6, defaultEndInset);
        a.recycle();

        baseBitmap = BitmapFactory.decodeResource(resources, outlineRes);
        maskBitmap = BitmapFactory.decodeResource(resources, maskRes);

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(outlineColor);
        // SRC_ATOP paints the outline colour only over pixels the outline bitmap already covers,
        // keeping its alpha, so the bitmap acts as a tint shape.
        outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(levelColor);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps the mask bitmap's pixels only where the fill rectangle was already drawn.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        srcBaseRect = new Rect(0, 0, 0, 0);
        dstBaseRect = new Rect(0, 0, 0, 0);
        srcMaskRect = new Rect(0, 0, 0, 0);
        dstMaskRect = new Rect(0, 0, 0, 0);

        baseCanvas = new Canvas();
        maskCanvas = new Canvas();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each half sets its rects before checking the bitmap and redraws the layer before copying
        // it. Source and destination rects match, so the copy to the screen is 1:1.
        updateBaseRects();
        ensureBaseLayer();
        drawBaseLayer();
        canvas.drawBitmap(outlineBitmap, dstBaseRect, dstBaseRect, null);

        updateMaskRects();
        ensureMaskLayer();
        drawMaskLayer();
        canvas.drawBitmap(levelBitmap, dstMaskRect, dstMaskRect, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int desiredWidth = ViewUtils.dpToPx(resources, defaultHeight);
        int desiredHeight = ViewUtils.dpToPx(resources, defaultWidth);
        // An EXACTLY spec is used as given; AT_MOST and UNSPECIFIED both fall back to the default
        // dp size.
        int width = wSpecMode == MeasureSpec.EXACTLY ? wSpecSize : desiredWidth;
        int height = hSpecMode == MeasureSpec.EXACTLY ? hSpecSize : desiredHeight;
        setMeasuredDimension(width, height);
    }

    private void updateBaseRects() {
        // The whole outline bitmap is stretched to the measured size, so its aspect ratio is not
        // kept.
        srcBaseRect.set(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
        dstBaseRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * The bitmap is created at the current measured size and kept. A later size change recreates
     * it. A measured width or height of 0 makes Bitmap.createBitmap throw.
     */
    private void ensureBaseLayer() {
        if (!isBitmapReady(outlineBitmap)) {
            outlineBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), bitmapConfig);
            baseCanvas.setBitmap(outlineBitmap);
        }
    }

    private void drawBaseLayer() {
        // The bitmap is reused, so clearing it first keeps the previous frame's pixels from
        // showing under the new one.
        baseCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        baseCanvas.drawBitmap(baseBitmap, srcBaseRect, dstBaseRect, null);
        baseCanvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), outlinePaint);
    }

    private void updateMaskRects() {
        srcMaskRect.set(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        dstMaskRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    private void ensureMaskLayer() {
        // Same size-keyed reuse as the outline layer.
        if (!isBitmapReady(levelBitmap)) {
            levelBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), bitmapConfig);
            maskCanvas.setBitmap(levelBitmap);
        }
    }

    private void drawMaskLayer() {
        maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // Example: if dpToPx maps 15 and 29 dp to 30 and 58 px, a 400 px wide view at level 0.5
        // fills (400-30-58)*0.5 = 156 px, from x 30 to 186, before the mask trims it.
        float start = ViewUtils.dpToPx(resources, startInset);
        float end = ViewUtils.dpToPx(resources, endInset);
        float levelWidth = ((float) getMeasuredWidth() - start - end) * batteryLevel;
        maskCanvas.drawRect(start, 0, start + levelWidth, getMeasuredHeight(), fillPaint);
        maskCanvas.drawBitmap(maskBitmap, srcMaskRect, dstMaskRect, maskPaint);
    }

    private boolean isBitmapReady(Bitmap bitmap) {
        return bitmap != null && bitmap.getWidth() == getMeasuredWidth()
                && bitmap.getHeight() == getMeasuredHeight();
    }

    /**
     * Not clamped; the value scales the fill width directly.
     */
    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
        invalidate();
    }

}
