/*
 * ViewContainer backed by an Android WindowManager: each add, remove and layout update is passed
 * straight through, so the views become separate windows rather than children of a view hierarchy.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ViewContainerImpl implements ViewContainer {
    private final WindowManager windowManager;

    public ViewContainerImpl(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public void addView(View view, ViewGroup.LayoutParams viewLayoutParams) {
        windowManager.addView(view, viewLayoutParams);
    }

    @Override
    public void removeView(View view) {
        windowManager.removeView(view);
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams viewLayoutParams) {
        // The view must already have been added through addView, or WindowManager rejects the
        // update.
        windowManager.updateViewLayout(view, viewLayoutParams);
    }
}
