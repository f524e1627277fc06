package com.garnenex.storage.manager.junkcleaner.details.files.result;

import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.tools.data.UnusedFile;

import java.util.List;

/**
 * Receives the unused files screen's final selection; null when there was nothing to show.
 */
public interface UnusedFilesResult {
    void handleResult(List<SelectableItem<UnusedFile>> items);
}
