/*
 * Contract for a titled tab view that reports its vertical scroll position to a listener.
 */
package com.garnenex.storage.manager.common.ui;

public interface StorageManagerBaseTabView {

    interface TabClickListener {
        void onScrollChanged(int scrollY);
    }
    void setOnScrollChangeListener(TabClickListener listener);

    String getTitle();
}
