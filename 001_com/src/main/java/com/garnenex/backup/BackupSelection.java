/*
 * Tracks selected backup categories and their combined size against the limit from a BackupStatus.
 * The total starts from the size already backed up; recalculateTotal rebuilds it from that base
 * and unchecks any checked item that would exceed the limit.
 */
package com.garnenex.backup;

import com.garnenex.backup.analytics.BackupStatus;
import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupItemDetails;

import java.util.HashMap;

public class BackupSelection extends BackupSelectionBase {

    /**
     * Base size in MB that every recalculation restarts from.
     */
    private long initialSize;
    private boolean autoSelect;

    private boolean overLimit;
    private final BackupStatus storage;

    public BackupSelection(HashMap<BackupCategory, BackupItemDetails> items, BackupStatus storage, long backupedFilesSizeMb) {
        this.items = items;
        this.totalSize = backupedFilesSizeMb;
        this.initialSize = backupedFilesSizeMb;
        this.storage = storage;
    }

    public void setInitialSize(long initialSize) {
        this.initialSize = initialSize;
        recalculateTotal();
    }

    // Checked items that no longer fit within the backup limit are unchecked.
    private void recalculateTotal() {
        totalSize = initialSize;
        // Items are tested in map iteration order, and each kept size counts against later ones:
        // with base 100, limit 500 and checked sizes 300 then 250, the total reaches 400, then 650
        // fails, so the second item is unchecked.
        for (BackupCategory category : items.keySet()) {
            if (items.get(category).isChecked) {
                if (!exceedsLimit(category)){
                    totalSize += items.get(category).itemSize;
                } else {
                    items.get(category).isChecked = false;
                }
            }
        }
    }

    public long getTotalSize(){
        return totalSize;
    }

    public boolean exceedsLimit(BackupCategory category){
        // The comparison is strict, so reaching the limit exactly still fits.
        boolean result = totalSize + items.get(category).itemSize > storage.getBackupLimit();
        return result;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public void setOverLimit(boolean overLimit) {
        this.overLimit = overLimit;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public boolean isOverLimit() {
        return overLimit;
    }

    public void refreshTotal(){
        recalculateTotal();
    }
}
