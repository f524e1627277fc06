/*
 * Draws a single horizontal bar in a pill-shaped frame, split into colored segments whose lengths
 * are percentages of the inner width. onSizeChanged derives every rectangle, the radius and the
 * clip path from the view size; dispatchDraw fills the inner area, draws the segments from left to
 * right clipped to the rounded inner shape, and strokes the border last. setItems replaces the
 * segment list and redraws.
 */
package com.garnenex.base.ui.control;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garnenex.base.ui.util.RoundedRectPaths;
import com.garnenex.base.ui.util.ViewUtils;

import java.util.ArrayList;

public class RoundRectBarGraphLine extends ViewGroup {
    private Paint borderPaint;
    private Paint backgroundPaint;
    private Paint segmentPaint;
    private int strokeColor;
    private int fillColor;
    private int strokeWidthDp;
    private int strokeWidth;
    private RectF outerRect;
    private RectF innerRect;
    private RectF segmentRect;
    private Path clipPath;
    private int cornerRadius;
    /**
     * Drawn in list order; when null only the empty bar is drawn.
     */
    ArrayList<Segment> segments;
    private int height;
    private int width;
    private int radius;
    private int leftInset;
    private int innerWidth;
    private Resources resources;

    public RoundRectBarGraphLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context
                .getTheme()
                .obtainStyledAttributes(attrs, com.shared.res.R.styleable.RoundRectBarGraphLine, 0, 0);

        strokeColor = typedArray.getColor(1, 0xFF101010);
        fillColor = typedArray.getColor(0, 0xFF101010);
        // The stroke width attribute is a plain integer in dp, converted to pixels in initPaints.
        strokeWidthDp = typedArray.getInt(2, 5);
        typedArray.recycle();

        if (!isInEditMode()) {
            initPaints();
        }
    }

    private void initPaints() {
        // Draws in software, since path clipping is not supported on hardware-accelerated canvases
        // on older API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        resources = getResources();
        strokeWidth = ViewUtils.dpToPx(resources, strokeWidthDp);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(strokeColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(fillColor);

        segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        outerRect = new RectF();
        innerRect = new RectF();
        segmentRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int w;
        int h;

        w = MeasureSpec.getSize(widthMeasureSpec);

        // The height follows the height spec: exact sizes are kept, AT_MOST is capped at 30 dp and
        // an unspecified height becomes 30 dp. The width always takes the spec size.
        int wmode = MeasureSpec.getMode(heightMeasureSpec);
        h = MeasureSpec.getSize(heightMeasureSpec);
        if (wmode == MeasureSpec.EXACTLY) {
            //leave as is.
        } else if (wmode == MeasureSpec.AT_MOST) {
            h = Math.min(ViewUtils.dpToPx(resources, 30), h);
        } else {
            h = ViewUtils.dpToPx(resources, 30);
        }

        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w < 1 || h < 1) {
            return;
        }

        height = h;
        width = w;
        radius = height / 2;
        leftInset = radius;
        // Example: width 200, height 30 and stroke 5 give radius 15, inner width 170 and corner
        // radius 12 by integer division; the outer rect is inset by 2 px, half the stroke, so the
        // border lies inside the view.
        innerWidth = width - (radius * 2);
        cornerRadius = (height - strokeWidth) / 2;
        outerRect.left = strokeWidth / 2;
        outerRect.right = width - (strokeWidth / 2);
        outerRect.top = strokeWidth / 2;
        outerRect.bottom = height - (strokeWidth / 2);
        innerRect.left = strokeWidth;
        innerRect.top = strokeWidth;
        innerRect.right = width - strokeWidth;
        innerRect.bottom = height - strokeWidth;
        segmentRect.top = strokeWidth;
        segmentRect.bottom = height - strokeWidth;
        clipPath = RoundedRectPaths.createRoundedRectPath(innerRect, cornerRadius, 2.0f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int l = strokeWidth;
        canvas.drawRect(innerRect, backgroundPaint);
        if (segments != null) {
            canvas.save();
            canvas.clipPath(clipPath, Region.Op.INTERSECT);

            for (Segment s : segments) {
                // Integer math truncates, so 33 percent of 170 gives 56. Each segment starts where
                // the previous one's length ends but reaches leftInset further, and the next
                // segment paints over that overlap; the clip path trims everything to the rounded
                // inner area.
                int segmentLen = (innerWidth * s.percent) / 100;
                segmentRect.left = l;
                segmentRect.right = Math.min(leftInset + l + segmentLen, width);

                segmentPaint.setColor(s.color);
                canvas.drawRect(
                        segmentRect.left,
                        segmentRect.top,
                        segmentRect.right,
                        segmentRect.bottom,
                        segmentPaint);

                l += segmentLen;
            }

            canvas.restore();
        }
        // The border is drawn last so it covers the ends of the segments and the edges of the
        // background.
        canvas.drawRoundRect(outerRect, radius, radius, borderPaint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Segments whose percentages add up to more than 100 are cut off at the right by the clip.
     */
    public void setItems(ArrayList<Segment> items) {
        this.segments = items;
        invalidate();
    }

    public static class Segment {
        public int percent;
        public int color;

        public Segment(int percent, int color) {
            this.percent = percent;
            this.color = color;
        }
    }
}
