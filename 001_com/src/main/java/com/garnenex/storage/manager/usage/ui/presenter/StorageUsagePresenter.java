/*
 * Contract for the usage tab's presenter: attach and detach a tab view, and get a page-change
 * listener through getView.
 */
package com.garnenex.storage.manager.usage.ui.presenter;

import com.garnenex.storage.manager.ui.view.StorageManagerView;
import com.garnenex.storage.manager.usage.ui.StorageUsageTabView;

public interface StorageUsagePresenter {

    void attachView(StorageUsageTabView view);

    void detachView();

    StorageManagerView.PageChangeListener getView();
}
