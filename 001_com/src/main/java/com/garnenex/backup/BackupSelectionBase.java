/*
 * Shared state for a map of backup categories, each with a checked flag, plus a running total of
 * checked item sizes.
 */
package com.garnenex.backup;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupItemDetails;

import java.util.HashMap;

public abstract class BackupSelectionBase {

    protected HashMap<BackupCategory, BackupItemDetails> items;
    /**
     * checkItem and uncheckItem adjust this once per actual flag change, so repeated calls do not
     * count an item twice.
     */
    protected long totalSize;

    public HashMap<BackupCategory, BackupItemDetails> getItems() {
        return items;
    }

    public boolean isItemChecked(BackupCategory category) {
        BackupItemDetails item = items.get(category);
        return item != null && item.isChecked;
    }

    public void checkItem(BackupCategory category) {
        // Unlike isItemChecked, this method and uncheckItem expect the category to be present in
        // the map.
        if (!items.get(category).isChecked) {
            items.get(category).isChecked = true;
            totalSize = totalSize + items.get(category).itemSize;
        }
    }

    public void uncheckItem(BackupCategory category) {
        if (items.get(category).isChecked) {
            items.get(category).isChecked = false;
            totalSize = totalSize - items.get(category).itemSize;
        }
    }

    public boolean hasCheckedItems() {
        for (BackupItemDetails item : items.values()) {
            if (item.isChecked) {
                return true;
            }
        }
        return false;
    }
}
