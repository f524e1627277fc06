/*
 * Single callback through which cleaner results reach the display layer.
 */
package com.garnenex.storage.manager.junkcleaner.cleaner.ui;

import com.garnenex.storage.manager.junkcleaner.cleaner.ui.model.CleanerResult;

public interface CleanerView {
    void showResult(CleanerResult result);
}
