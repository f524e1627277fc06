/*
 * Concrete spinner view using small_spinner_error_layout, which must contain the spinner_title,
 * spinner_summary and dashed_spinner ids. All getters return null, so the title and summary show
 * empty text. The spinner keeps the inner image from its own attributes, since DashedSpinner
 * ignores a null drawable.
 */
package com.garnenex.home.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.garvimex.android.R;

public class SmallSpinnerErrorLayout extends BaseSpinnerErrorLayout {
    public SmallSpinnerErrorLayout(Context context) {
        // The shorter constructors chain to the three-argument one, which reaches
        // BaseSpinnerErrorLayout.initViews.
        this(context, null);
    }

    public SmallSpinnerErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SmallSpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SmallSpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.small_spinner_error_layout;
    }

    @Override
    protected Drawable getInnerImage() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected String getSummaryText() {
        return null;
    }
}
