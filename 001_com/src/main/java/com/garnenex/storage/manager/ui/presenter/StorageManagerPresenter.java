/*
 * Declares the presenter side of the storage manager screen. It hands out the listeners a view
 * attaches for page changes, cache-clean taps and tab clicks, and takes the callbacks it uses to
 * push tab and page selection back.
 */
package com.garnenex.storage.manager.ui.presenter;

import com.garnenex.storage.manager.common.ui.StorageManagerBaseTabView;
import com.garnenex.storage.manager.ui.value.ItemId;
import com.garnenex.storage.manager.ui.view.StorageManagerView;

public interface StorageManagerPresenter {
    StorageManagerView.PageChangeListener getPageListener();

    void setTabSelectedListener(OnTabSelectedListener listener);

    void setSelectionListener(OnSelectionChangedListener listener);

    StorageManagerView.CleanCacheListener getCleanCacheListener();

    StorageManagerBaseTabView.TabClickListener getTabClickListener();

    public interface OnTabSelectedListener {
        void onTabSelected(int tabPosition);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(ItemId newId);
    }
}
