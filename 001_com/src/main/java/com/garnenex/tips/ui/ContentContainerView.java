/*
 * Forces a RelativeLayout to measure as a square where it can. When one dimension is
 * unconstrained, the other dimension's spec is used for both. When both are bounded, the smaller
 * size is applied exactly to each side.
 */
package com.garnenex.tips.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Slightly modified relative layout that forces its height and width
 * to be equal.
 */
public class ContentContainerView extends RelativeLayout {

    public ContentContainerView(Context context) {
        super(context);
    }

    public ContentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContentContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // For example, an unspecified width with an exact height of 300 passes the exact-300 spec
        // for both sides. If both are unspecified, both sides get the unspecified spec.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // For example, width 400 and height 300 (in AT_MOST or EXACTLY mode) give 300, so the
            // view measures exactly 300 by 300.
            int measuredSize = Math.min(width, height);
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredSize, MeasureSpec.EXACTLY));
        }
    }
}
