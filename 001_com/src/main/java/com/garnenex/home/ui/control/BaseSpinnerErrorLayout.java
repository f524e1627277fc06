/*
 * Base for views that show a DashedSpinner with a title and a summary. The constructor inflates
 * the layout a subclass names, binds the three views, fills them from the abstract getters, then
 * calls onViewsReady. Only the three- and four-argument constructors run initViews, and the
 * shorter ones chain to the three-argument one, so it runs once per instance. The public spin
 * methods only forward to the spinner.
 */
package com.garnenex.home.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.android.R;

public abstract class BaseSpinnerErrorLayout extends RelativeLayout {

    protected TextView titleView;
    protected TextView summaryView;
    protected DashedSpinner spinner;

    public BaseSpinnerErrorLayout(Context context) {
        this(context, null);
    }

    public BaseSpinnerErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BaseSpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseSpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    protected void initViews() {
        // Inflating must come first because the lookups below search the children it adds. The
        // chosen layout needs spinner_title, spinner_summary and dashed_spinner, or the call after
        // each lookup fails.
        inflate(getContext(), getLayoutResId(), this);

        titleView = (TextView) findViewById(R.id.spinner_title);
        titleView.setText(getTitleText());

        summaryView = (TextView) findViewById(R.id.spinner_summary);
        summaryView.setText(getSummaryText());

        spinner = (DashedSpinner) findViewById(R.id.dashed_spinner);
        spinner.setInnerImage(getInnerImage());

        onViewsReady();
    }

    /**
     * Empty hook, called once after all three views are bound and filled; subclasses override it
     * to adjust the views at that point.
     */
    protected void onViewsReady() {
    }

    @LayoutRes protected abstract int getLayoutResId();
    protected abstract Drawable getInnerImage();
    protected abstract String getTitleText();
    protected abstract String getSummaryText();

    public void spinFastThenSlow(int msDelay) {
        spinner.spinFastThenSlow(msDelay);
    }

    public void startSpinning() {
        spinner.spinFast();
    }

    public void slowDown() {
        spinner.spinSlow();
    }
}
