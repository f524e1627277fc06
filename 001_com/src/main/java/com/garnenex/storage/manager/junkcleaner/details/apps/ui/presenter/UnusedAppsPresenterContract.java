package com.garnenex.storage.manager.junkcleaner.details.apps.ui.presenter;

public interface UnusedAppsPresenterContract {
    void onAppSelectionChanged(int position, boolean value);

    void onConfirm();
}
