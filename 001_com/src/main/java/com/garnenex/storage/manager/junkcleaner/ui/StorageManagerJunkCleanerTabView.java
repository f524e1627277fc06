/*
 * Contract for the junk cleaner tab: it takes a presenter, renders a scan state, scrolls to the
 * bottom, and attaches or detaches its scroll listener.
 */
package com.garnenex.storage.manager.junkcleaner.ui;

import com.garnenex.storage.manager.common.ui.StorageManagerBaseTabView;
import com.garnenex.storage.manager.junkcleaner.ui.presenter.Presenter;
import com.garnenex.storage.manager.junkcleaner.ui.results.ScanResult2;

public interface StorageManagerJunkCleanerTabView extends StorageManagerBaseTabView {
    void setPresenter(Presenter presenter);

    void showState(ScanResult2 result);

    void scrollToBottom();

    void removeScrollListener();

    void addScrollListener();
}
