/*
 * Abstract frame layout for escalation panels. Subclasses supply content binding for an escalation
 * record, an icon, and the icon's layout params. They report user actions through a listener,
 * which is a NoOpEscalationListener until setOnEscalationListener replaces it.
 */
package com.garnenex.escalation.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.garnenex.escalation.model.EscalationInfo;

/**
 * Subclasses only have a Context constructor, so lint's check for the standard view constructors
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
public abstract class BaseEscalationView extends FrameLayout {

    /**
     * Subclass constructors finish before any caller can set a listener. So callbacks fired during
     * construction reach this default instance.
     */
    protected EscalationListener listener = new NoOpEscalationListener();

    public BaseEscalationView(Context context) {
        super(context);
    }

    public void setOnEscalationListener(EscalationListener listener) {
        this.listener = listener;
    }

    public abstract void bindInfo(@Nullable EscalationInfo info);

    public abstract Drawable getIcon();

    public abstract RelativeLayout.LayoutParams createIconLayoutParams();

}
