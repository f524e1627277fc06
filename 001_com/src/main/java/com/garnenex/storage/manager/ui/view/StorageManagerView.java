/*
 * View contract for the storage manager screen: it keeps page-change listeners and exposes the
 * callbacks a presenter uses to move the selected page and to report tab clicks.
 */
package com.garnenex.storage.manager.ui.view;

import com.garnenex.storage.manager.ui.presenter.StorageManagerPresenter;

public interface StorageManagerView {
    void addPageChangeListener(PageChangeListener listener);

    void removePageChangeListener(PageChangeListener listener);

    StorageManagerPresenter.OnSelectionChangedListener getSelectionListener();

    StorageManagerPresenter.OnTabSelectedListener getTabClickListener();

    public static interface PageChangeListener {
        void onPageChanged(int page);
    }

    public static interface CleanCacheListener {
        void onCleanCache();
    }
}
