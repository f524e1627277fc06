package com.garnenex.storage.manager.junkcleaner.details.files.ui;

import com.garnenex.storage.manager.junkcleaner.details.files.ui.model.UnusedFilesState;

public interface UnusedFilesView {
    void showState(UnusedFilesState state);
}
