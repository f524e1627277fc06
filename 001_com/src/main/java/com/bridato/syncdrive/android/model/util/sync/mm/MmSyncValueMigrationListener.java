package com.bridato.syncdrive.android.model.util.sync.mm;

/**
 * Listener for the mm sync value migration.
 */
public interface MmSyncValueMigrationListener {
    /**
     * To be called when the migration has finished
     */
    void onMigrationFinished();
}
