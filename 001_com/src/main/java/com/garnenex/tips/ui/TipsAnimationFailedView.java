/*
 * Fills a SmallSpinnerErrorLayout with a warning image and a title and summary for a failed tips
 * animation, by overriding its three content hooks. Each constructor only passes its arguments to
 * the matching parent constructor.
 */
package com.garnenex.tips.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.garnenex.base.ui.util.ResourceHelper;
import com.garnenex.home.ui.control.SmallSpinnerErrorLayout;
import com.garvimex.android.R;

public class TipsAnimationFailedView extends SmallSpinnerErrorLayout {

    public TipsAnimationFailedView(Context context) {
        super(context);
    }

    public TipsAnimationFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TipsAnimationFailedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public TipsAnimationFailedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Drawable getInnerImage() {
        return ResourceHelper.getDrawable(getContext(), R.drawable.error_view_warning);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.tips_animation_failure_title);
    }

    @Override
    protected String getSummaryText() {
        return getResources().getString(R.string.tips_animation_failure_summary);
    }
}
