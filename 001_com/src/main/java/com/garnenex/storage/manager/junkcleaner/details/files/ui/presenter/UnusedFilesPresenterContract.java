package com.garnenex.storage.manager.junkcleaner.details.files.ui.presenter;

public interface UnusedFilesPresenterContract {
    void onItemChecked(int position, boolean isChecked);

    void onClose();
}
