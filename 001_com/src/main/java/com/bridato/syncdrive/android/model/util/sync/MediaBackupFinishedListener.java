package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.mobilecomponents.android.backup.BackupSession;
import com.minonia.mobilecomponents.android.dvtransfer.action.FileActionListener;

/**
 * Notifies the backup session when a file action completes or is cancelled
 */
class MediaBackupFinishedListener implements FileActionListener {

    public final BackupSession backupSession;

    public MediaBackupFinishedListener(BackupSession backupSession){
        this.backupSession = backupSession;
    }

    /**
     * Completion and cancellation are handled alike: both call mediaBackupFinished() on the session. A null
     * session makes both callbacks do nothing.
     */
    @Override
    public final void onActionCompleted() {
        if (backupSession != null) {
            backupSession.mediaBackupFinished();
        }
    }

    @Override
    public final void onActionCancelled() {
        if (backupSession != null) {
            backupSession.mediaBackupFinished();
        }
    }
}
