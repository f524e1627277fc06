/*
 * Empty-state view shown when there are no liked tips. It keeps all layout and behavior from
 * SpinnerErrorLayout and only overrides its three hooks to supply a thumbs-up image, a title and a
 * summary, which joins two strings on separate lines. Each constructor only passes its arguments
 * to the matching superclass constructor.
 */
package com.garnenex.tips.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.garnenex.base.ui.util.ResourceHelper;
import com.garnenex.home.ui.control.SpinnerErrorLayout;
import com.garvimex.android.R;

public class TipsNoLikedResultView extends SpinnerErrorLayout {
    public TipsNoLikedResultView(Context context) {
        super(context);
    }

    public TipsNoLikedResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TipsNoLikedResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TipsNoLikedResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Drawable getInnerImage() {
        return ResourceHelper.getDrawable(getContext(), R.drawable.error_view_thumbs_up);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.no_liked_tips);
    }

    @Override
    protected String getSummaryText() {
        // The newline puts the secondary summary on its own line beneath the first one.
        return getResources().getString(R.string.tips_empty_liked_summary) + "\n" +
                getResources().getString(R.string.tips_empty_liked_secondary_summary);
    }
}
