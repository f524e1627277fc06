/*
 * Supplies spinner_error_layout as the default layout and null defaults for the image, title and
 * summary, so subclasses override only what they show. It stays abstract even though it implements
 * every abstract getter, so only subclasses such as LoadingLayout can be created.
 */
package com.garnenex.home.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.garvimex.android.R;

public abstract class SpinnerErrorLayout extends BaseSpinnerErrorLayout {
    public SpinnerErrorLayout(Context context) {
        this(context, null);
    }

    public SpinnerErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.spinner_error_layout;
    }

    @Override
    protected Drawable getInnerImage() {
        // Null keeps the spinner's own inner image, because DashedSpinner.setInnerImage ignores
        // null.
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
