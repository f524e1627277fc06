package com.garnenex.base.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.base.ui.util.RoundedRectPaths;
import com.garnenex.base.ui.util.ViewUtils;
import com.garvimex.android.R;

/**
 * Rounded bar filled to percentageUsed, with a marker and "today" label at expectedPercentage.
 * Percentages are fractions: 1.0 spans usableWidth.
 */
public class BackupProgressGraph extends ViewGroup {

    private Resources resources;
    private TextView todayLabel;

     // Text Strings
    private String todayString;

    // Colors
    private int markerColor;
    private int labelColor;
    private int usedColor;
    private int backgroundColor;

    // Paints
    private Paint markerPaint;
    private Paint usedPaint;
    private Paint backgroundPaint;

    // Rectangles
    private RectF usedRect;
    private RectF backgroundRect;
    private RectF markerRect;

    private Path barPath;

    private double percentageUsed;
    private double expectedPercentage;

    private int barHeight; //px
    private int barRadius; // px
    private int graphWidth; // Total graph width in px
    private int usableWidth; // Width of usable graph bar (minus left & right radiused ends)
    private int leftEdge;
    private int markerX; //x position of the marker, in px
    private int markerHeight; // px

    public BackupProgressGraph(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, com.base.res.R.styleable.BackupProgressGraph, 0, 0);
        try {
            markerColor = styledAttrs.getColor(1, 0xFF101010);
            labelColor = styledAttrs.getColor(0, 0xFF101010);
            backgroundColor = styledAttrs.getColor(2, 0xFF101010);
            usedColor = styledAttrs.getColor(3, 0xFF101010);
            todayString = styledAttrs.getString(4);
        } finally {
            styledAttrs.recycle();
        }

        // The label, paints and rectangles exist only outside edit mode. Layout and drawing
        // dereference them.
        if(!isInEditMode()) {
            initViews(context);
            addView(todayLabel);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Layout children to get their measured height
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Get requested width
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int requestedHeight = MeasureSpec.getSize(heightMeasureSpec);
        int height = 0;

        // Set height and width for this View
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                // This is the only dimension we care about, so give us what we want
                height = requestedHeight;
                break;
            case MeasureSpec.AT_MOST:
                // Defaults to 45dp, but never taller than the parent allows.
                height = Math.min(ViewUtils.dpToPx(resources, 45), requestedHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = ViewUtils.dpToPx(resources, 45);
                break;
        }

        setMeasuredDimension(width, height);

    }

    public double getPercentageUsed() {
        return percentageUsed;
    }

    public void setPercentageUsed(double percentageUsed) {
        this.percentageUsed = percentageUsed;
        invalidate();
    }

    public double getExpectedPercentage() {
        return expectedPercentage;
    }

    public void setExpectedPercentage(double expectedPercentage) {
        this.expectedPercentage = expectedPercentage;
        layoutLabel();
        invalidate();
    }

    /**
     * Positions the only child; layoutLabel also runs from onSizeChanged and
     * setExpectedPercentage.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutLabel();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Set the inset for drawing the bar
        int inset = 0;

        // Set the height of the graph
        barHeight = (int) (0.33 * h);

        // Set the graph width
        graphWidth = w;

        // Calculate the width of the usable section of the graph (uses the radius from the previous size)
        leftEdge = barRadius;
        // On the first size change barRadius is still 0. leftEdge is then 0 and usableWidth is the
        // full width until the next size change.
        usableWidth = graphWidth - 2*barRadius;

        // Set the marker height
        markerHeight = (int) (barHeight * 0.5);

        // Set the graph radius
        barRadius = barHeight/2 - inset;

        // Set the top bounds of the rectangles
        usedRect.top = 0 + inset;
        backgroundRect.top = 0 + inset;
        markerRect.top = 0 + inset;

        // Set the bottom bounds of the rectangles
        usedRect.bottom = barHeight - inset;
        backgroundRect.bottom = barHeight - inset;
        // The marker runs from the top of the bar to markerHeight below it.
        markerRect.bottom = barHeight + markerHeight;

        // Set left and right edges
        usedRect.left = 0 + inset;
        backgroundRect.left = 0 + inset;
        backgroundRect.right = graphWidth - inset;

        // Build the rounded path of the bar
        barPath = RoundedRectPaths.createRoundedRectPath(
                new RectF(0,0,graphWidth,barHeight),
                barRadius - inset, 0);

        // Display the proper label
        layoutLabel();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Draw the background part of the bar
        canvas.drawPath(barPath, backgroundPaint);

        // Draw the used part of the bar
        if(getPercentageUsed() > 0) {
            canvas.save();
            // The whole rounded path is clipped to usedRect, so the left end stays rounded and the
            // fill stops at the cut. The cap keeps values above 1 inside the view. Example:
            // leftEdge 22, usableWidth 356, 0.5 used gives right = 200.
            usedRect.right = Math.min(leftEdge + ((int) (usableWidth*getPercentageUsed())), graphWidth);
            canvas.clipRect(usedRect);
            canvas.drawPath(barPath, usedPaint);
            canvas.restore();
        }

        // Draw the indicator bar
        markerRect.left = markerX - 1;
        markerRect.right = markerRect.left + 3 + 1;
        canvas.drawRect(markerRect, markerPaint);
    }

    private void layoutLabel() {
        // The marker is capped one radius short of the right end, so values above 1 still land on
        // the bar.
        markerX = Math.min(leftEdge + ((int) (usableWidth*getExpectedPercentage())), graphWidth - barRadius);

        int labelWidth = todayLabel.getMeasuredWidth();
        int labelHeight = todayLabel.getMeasuredHeight();
        int paddingY = markerHeight;

        int offsetY = barHeight + paddingY;
        int left = markerX - labelWidth/2;
        int right = left + labelWidth;
        int top = offsetY;
        int bottom = top + labelHeight;

        // Shifts the label sideways so it stays within the measured width.
        if(left < 0) {
            right = labelWidth;
            left = 0;
        }
        else if(right > getMeasuredWidth()) {
            right = getMeasuredWidth();
            left = getMeasuredWidth() - labelWidth;
        }

        todayLabel.layout(left, top, right, bottom);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initViews(Context context) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        resources = getResources();

        todayLabel = new TextView(context, null, R.attr.dataPlanForecastTodayAppearance);
        todayLabel.setAllCaps(false);
        todayLabel.setText(todayString);
        // 0xFF101010 is the default passed to getColor. If it comes back unchanged, the label
        // keeps its style's text color.
        if (labelColor != 0xFF101010) {
            todayLabel.setTextColor(labelColor);
        }
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(markerColor);

        usedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        usedPaint.setColor(usedColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        usedRect = new RectF();
        backgroundRect = new RectF();
        markerRect = new RectF();
    }

    public void setTodayString (String todayString) {
        this.todayString = todayString;
        todayLabel.setText(todayString);
        invalidate();
    }
}
