/*
 * Base for classes that fill per-category backup details and signal completion through one
 * optional listener.
 */
package com.garnenex.backup;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupItemDetails;

import java.util.HashMap;

public abstract class BackupDetailsBase {
    /**
     * Read by subclasses when work finishes. It may stay null, and BackupItemCollector checks for
     * that.
     */
    protected CompletionListener listener;

    /**
     * Returns a new map on each call, holding a fresh default BackupItemDetails for each of the
     * eight categories that the collector and the analytics reporter look up by key.
     */
    public HashMap<BackupCategory, BackupItemDetails> createEmptyDetails() {
        HashMap<BackupCategory, BackupItemDetails> details = new HashMap<>();
        details.put(BackupCategory.CALLS, new BackupItemDetails());
        details.put(BackupCategory.SMS, new BackupItemDetails());
        details.put(BackupCategory.CONTACTS, new BackupItemDetails());
        details.put(BackupCategory.BOOKMARKS, new BackupItemDetails());
        details.put(BackupCategory.PICTURES, new BackupItemDetails());
        details.put(BackupCategory.VIDEOS, new BackupItemDetails());
        details.put(BackupCategory.AUDIOS, new BackupItemDetails());
        details.put(BackupCategory.DOCUMENTS, new BackupItemDetails());

        return details;
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public interface CompletionListener {
        void onComplete();
    }
}
