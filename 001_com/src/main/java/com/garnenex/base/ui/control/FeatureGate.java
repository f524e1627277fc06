package com.garnenex.base.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;

/**
 * Allows child views to be included or excluded based on the availability of a client feature.
 * The feature name may optionally be matched as a regex, optionally ignoring case.
 * The content child is shown when the feature is enabled; an optional fallback child may be shown instead.
 */
public class FeatureGate extends ViewGroup {

    /**
     * Shared by every gate and fetched once, from the first instance's context.
     */
    private static ClientFeatureDao featureDao;

    View activeView;

    private String featureName;
    private int contentId;
    private boolean useRegex = false;
    private boolean ignoreCase = false;
    private int fallbackId;

    public FeatureGate(Context context) {
        super(context);

        if (featureDao == null) {
            featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
        }
    }

    public FeatureGate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeatureGate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Styleable indexes: 0 feature name, 1 use regex, 2 ignore case, 3 content child, 4
        // fallback child.
        TypedArray styles = context.obtainStyledAttributes(
                attrs, com.app.res.R.styleable.FeatureGate, defStyle, 0);

        contentId = styles.getResourceId(3, 0);
        if (contentId == 0) {
            throw new IllegalArgumentException("The content attribute is required and must refer to a valid child.");
        }

        fallbackId = styles.getResourceId(4, 0);

        this.featureName = styles.getString(0);

        this.useRegex = styles.getBoolean(1, false);
        this.ignoreCase = styles.getBoolean(2, false);

        styles.recycle();

        if (featureDao == null) {
            featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
        }
    }

    /**
     * The children exist only once inflation finishes, so the gate is resolved here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        updateVisibility();
    }

    /**
     * Re-reads the feature flag and picks the child to measure and lay out. Content is used when
     * the feature is on or no fallback child is found. The whole gate goes GONE only when the
     * feature is off and no fallback id was given.
     */
    public void updateVisibility() {
        View view = findViewById(contentId);
        if (view == null) {
            throw new IllegalArgumentException("FeatureGate requires a view to be displayed when a feature is enabled");
        }
        View failView = null;
        if (fallbackId != 0) {
            failView = findViewById(fallbackId);
        }
        boolean featureEnabled;
        if (this.useRegex) {
            featureEnabled = featureDao.isEnabledByRegex(featureName, this.ignoreCase);
        } else {
            featureEnabled = featureDao.isEnabled(featureName);
        }
        View previousView = activeView;
        if (featureEnabled || failView == null) {
            activeView = view;
        } else {
            activeView = failView;
        }
        if (previousView != null && previousView != activeView) {
            // Only the active child is laid out, so the old one gives up its bounds here.
            previousView.layout(0, 0, 0, 0);
        }
        requestLayout();

        if (!featureEnabled && fallbackId == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Only the active child is measured and laid out, and the gate takes that child's size. Until
     * updateVisibility has chosen a child (a gate made in code has none) the gate takes no room.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (activeView == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        activeView.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(activeView.getMeasuredWidth(), activeView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (activeView != null) {
            activeView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public boolean isClickable() {
        // False until updateVisibility has chosen a child.
        return activeView != null && activeView.isClickable();
    }
}
