/*
 * Error view for a failed connection. It supplies a warning icon, a title, a summary, and a
 * refresh action's label and icon to the inherited spinner-error layout. The action's click
 * listener is null here, so callers attach the refresh handler afterwards with
 * setOnRefreshClicked, which sets it on the inherited primaryAction view. onViewsReady nudges the
 * inherited spinner upward, and setTitleText replaces the default title on the inherited
 * titleView.
 */
package com.garnenex.troubleshooting.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.garnenex.base.ui.util.ResourceHelper;
import com.garnenex.home.ui.control.ActionableSpinnerErrorLayout;
import com.garvimex.android.R;

/**
 * NoConnectionResultView is used to display a "No Connection" icon and a user-friendly string.
 *
 */
public class NoConnectionResultView extends ActionableSpinnerErrorLayout {
    public NoConnectionResultView(final Context context) {
        super(context);
    }

    public NoConnectionResultView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NoConnectionResultView(final Context context, final AttributeSet attrs,
                                  final int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoConnectionResultView(final Context context, final AttributeSet attrs, final int defStyleAttr,
                                  final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected Drawable getInnerImage() {
        return ResourceHelper.getDrawable(getContext(),
                                          R.drawable.error_view_warning);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.troubleshooting_search_error_title);
    }

    @Override
    protected String getSummaryText() {
        return getResources().getString(R.string.troubleshooting_search_error_details);
    }

    @Override
    public String getActionTitle() {
        return getResources().getString(R.string.refresh);
    }

    @Override
    public Drawable getActionImage() {
        return getResources().getDrawable(R.drawable.ic_action_refresh);
    }

    @Override
    public OnClickListener getActionClickListener() {
        // No listener by default; setOnRefreshClicked supplies one.
        return null;
    }

    @Override
    protected void onViewsReady() {
        // The cast requires the spinner's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spinner.getLayoutParams();
        float indentDp = 5;
        // Converts 5dp to pixels for the screen density. At density 2.0 that is 10px, so a top
        // margin of 16px becomes 6px.
        float indentPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                   indentDp,
                                                   getResources().getDisplayMetrics());
        // The subtraction can make the margin negative, which moves the spinner above its laid-out
        // position. The cast to int drops the fraction.
        params.topMargin = (int) (params.topMargin - indentPx);
    }

    public void setOnRefreshClicked(OnClickListener onRefreshClicked) {
        primaryAction.setOnClickListener(onRefreshClicked);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }
}
