/*
 * A ready-made loading view that keeps the SpinnerErrorLayout layout and shows the loading
 * drawable inside the spinner, a "loading" string as the title, and an empty summary. The getters
 * run from the base constructor, so they use only getResources, which is available by then.
 */
package com.garnenex.home.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.garvimex.android.R;

public class LoadingLayout extends SpinnerErrorLayout {
    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Drawable getInnerImage() {
        return getResources().getDrawable(R.drawable.error_view_loading);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.loading_ellipsis);
    }

    @Override
    protected String getSummaryText() {
        // The null summary is passed to TextView.setText, which shows empty text.
        return null;
    }
}
