/*
 * Adds a clickable primary action to the spinner-and-error layout, filled from three abstract
 * getters that subclasses supply. The setup runs inside initViews, which the base constructor
 * calls. So the getters run during construction, before any subclass field initializers have run.
 */
package com.garnenex.home.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.garvimex.android.R;

public abstract class ActionableSpinnerErrorLayout extends SpinnerErrorLayout {

    protected PrimaryAction primaryAction;

    public ActionableSpinnerErrorLayout(Context context) {
        super(context);
    }

    public ActionableSpinnerErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionableSpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActionableSpinnerErrorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The inflated spinner_error_layout must contain this id. The base initViews, including
        // onViewsReady, has already finished by this point, so primaryAction is still null inside
        // onViewsReady.
        primaryAction = (PrimaryAction) findViewById(R.id.spinner_primary_action);
        primaryAction.setTitle(getActionTitle());
        primaryAction.setImage(getActionImage());
        primaryAction.setOnClickListener(getActionClickListener());
        primaryAction.setVisibility(VISIBLE);
    }

    public abstract String getActionTitle();
    public abstract Drawable getActionImage();
    public abstract View.OnClickListener getActionClickListener();
}
