/*
 * Snapshot of the details screen with final fields: the file rows with their selection flags, plus
 * the byte total of the selected rows and of all rows. The presenter builds a new one on each
 * change.
 */
package com.garnenex.storage.manager.junkcleaner.details.files.ui.model;

import android.support.annotation.NonNull;

import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.tools.data.UnusedFile;

import java.util.List;

public class UnusedFilesState {
    @NonNull
    public final List<SelectableItem<UnusedFile>> files;
    public final long selectedSize;
    public final long totalSize;

    public UnusedFilesState(@NonNull List<SelectableItem<UnusedFile>> files, long selectedSize, long totalSize) {
        this.files = files;
        this.selectedSize = selectedSize;
        this.totalSize = totalSize;
    }
}
