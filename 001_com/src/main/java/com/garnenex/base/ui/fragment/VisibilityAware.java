package com.garnenex.base.ui.fragment;

/**
 * A view told when its tab or page comes into sight and when it leaves.
 */
public interface VisibilityAware {
    void onShown();

    void onHidden();
}
