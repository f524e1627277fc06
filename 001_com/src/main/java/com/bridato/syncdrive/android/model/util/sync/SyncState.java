package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.util.sync.analytics.ContactsBackupCompleteAttributeModel;
import com.bridato.syncdrive.android.model.util.sync.analytics.MediaBackupCompleteAttributeModel;
import com.bridato.syncdrive.android.model.util.sync.analytics.MessageMinderBackupCompleteAttributeModel;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.backup.BackUpService;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shared sync flags. One instance holds the run, cancel and upload state, plus the analytics
 * models for completed backups.
 */
@Singleton
public class SyncState {
    private static final String TAG = "SyncState";

    public final Log log;
    public boolean running;
    public boolean cancelledByUser;

    public BackUpService backUpService;
    /**
     * The atomic flags may be set without the object lock; running and cancelledByUser are read
     * and written under it only in the synchronized methods.
     */
    public final AtomicBoolean backUpInProgress = new AtomicBoolean();
    /** The same flag under the name the backup launcher and SyncUtils read. */
    public final AtomicBoolean backupRunning = backUpInProgress;
    public final AtomicBoolean backupRequested = new AtomicBoolean();
    public final AtomicBoolean uploading = new AtomicBoolean();
    public final MediaBackupCompleteAttributeModel mediaBackupCompleteAttributeModel = new MediaBackupCompleteAttributeModel();
    public final MessageMinderBackupCompleteAttributeModel messageMinderBackupCompleteAttributeModel = new MessageMinderBackupCompleteAttributeModel();
    public final ContactsBackupCompleteAttributeModel contactsBackupCompleteAttributeModel = new ContactsBackupCompleteAttributeModel();

    @Inject
    public SyncState(final Log log) {
        this.log = log;
    }

    /**
     * sets sync running or not
     *
     * @param bool value for current run state
     */
    public synchronized void setRunning(boolean bool) {
        running = bool;
        log.d(TAG, "setRunning is %b", bool);
    }

    /**
     * returns true if sync running or false
     *
     */
    public synchronized boolean isRunning() {
        log.d(TAG, "isRunning %b", running);
        return running;
    }

    public void setBackUpInProgress(boolean inProgress) {
        backUpInProgress.set(inProgress);
    }

    public boolean isUploading() {
        return uploading.get();
    }

    public void setUploading(boolean bool) {
        log.d(TAG, "setUploading, uploading = %b", bool);
        uploading.set(bool);
    }

    /**
     * returns true if sync cancelled by the user
     */
    public synchronized boolean isCancelledByUser() {
        return cancelledByUser;
    }

    /**
     * sets whether the sync was cancelled by the user; when cancelled, the current backup service is cancelled too
     *
     * @param cancelledByUser is true when user cancelled the upload
     */
    public synchronized void setCancelledByUser(boolean cancelledByUser) {
        // Cancelling also stops and drops the current backup service, so a repeated cancel does
        // nothing more. Clearing the flag leaves the service as it is.
        log.d(TAG, "setCancelledByUser %b", cancelledByUser);
        this.cancelledByUser = cancelledByUser;
        // stop the messageOperation too
        if (cancelledByUser) {
            if (backUpService != null) {
                backUpService.cancel();
                log.d(TAG, "messageOperation canceled");
                backUpService = null;
            }
        }
    }

}
