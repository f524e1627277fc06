package com.mivilin.rescuesdk.internal.utils;

import android.view.View;

import com.mivilin.rescuesdk.api.ext.CameraStreamView.ScaleType;

/**
 * Holds a content size and scale type for one View and sets the view's scaleX and scaleY from them
 * through Scaler. refresh and both setters post the update to the view's queue, so it runs later
 * on the UI thread and reads the view's width and height at that time. apply runs it at once on
 * the calling thread.
 */
public class ViewScaler {
    private final View view;
    private float contentWidth;
    private float contentHeight;
    /**
     * While this stays FIT_XY, both scale factors come out as 1.
     */
    private ScaleType scaleType = ScaleType.FIT_XY;

    private ViewScaler(final View view) {
        this.view = view;
    }

    /**
     * Unlike refresh, this applies the scale immediately with the view's current size, so it
     * belongs on the UI thread.
     */
    public static void apply(final ViewScaler scalableView) {
        scalableView.applyScale();
    }

    public static ViewScaler attach(final View view) {
        return new ViewScaler(view);
    }

    private void postUpdate() {
        view.post(this::applyScale);
    }

    private void applyScale() {
        Scaler scale = new Scaler(view.getWidth(),
                view.getHeight(),
                contentWidth,
                contentHeight,
                scaleType);

        view.setScaleX(scale.getScaleX());
        view.setScaleY(scale.getScaleY());
    }

    public void refresh() {
        this.postUpdate();
    }

    /**
     * Sizes are stored as floats. Until both are positive, Scaler leaves the view at scale 1.
     */
    public void setContentSize(final int contentWidth, int contentHeight) {
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.postUpdate();
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        this.postUpdate();
    }
}
