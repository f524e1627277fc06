/*
 * A backup session that can be written to a Parcel. Only its backup type int is written; log,
 * messageUtils and syncUtils are @Inject fields and are not part of the parcel. finishSession
 * calls two notify methods, and both route to emitManualSyncCompleted. That method tracks
 * MANUAL_SYNC_COMPLETED only for backup types 1, 3 or 128, and only while SyncUtils reports no
 * backup in progress.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridato.syncdrive.android.model.application.InjectedParcelable;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import javax.inject.Inject;

public class ParcelableBackupSession extends InjectedParcelable implements BackupSession {

    /**
     * Rebuilds the session through the Parcel constructor, which reads the single int that
     * writeFields wrote.
     */
    public static final Parcelable.Creator<ParcelableBackupSession> CREATOR = new InjectorCreator<ParcelableBackupSession>(ParcelableBackupSession.class) {
        @Override
        public Object readFromParcel(Parcel p) {
            return new ParcelableBackupSession(p);
        }
    };
    public final int backupType;

    @Inject
    public Log log;

    @Inject
    public MessageUtils messageUtils;

    @Inject
    public SyncUtils syncUtils;

    public ParcelableBackupSession(int backupType) {
        this.backupType = backupType;
    }

    @Override
    public void writeFields(Parcel dest, int flags) {
        dest.writeInt(this.backupType);
    }

    public void notifyCompleted() {
        emitManualSyncCompleted(syncUtils, log);
    }

    /**
     * Both calls run the same completion check one after the other.
     */
    public final void finishSession() {
        notifySessionCompleted();
        notifyCompleted();
    }

    public ParcelableBackupSession(Parcel in) {
        this.backupType = in.readInt();
    }

    public int getBackupType() {
        return this.backupType;
    }

    public void notifySessionCompleted() {
        emitManualSyncCompleted(syncUtils, log);
    }

    public void emitManualSyncCompleted(SyncUtils syncUtils, Log log) {
        // A null syncUtils skips tracking entirely. Types are matched exactly, so a value with
        // extra bits such as 0x41 does not match 1.
        if (syncUtils != null && (getBackupType() == 1 || getBackupType() == 3 || getBackupType() == 128)) {
            if (!syncUtils.isBackupInProgress()) {
                syncUtils.appFeedbackManagerProvider.get().trackEvent("MANUAL_SYNC_COMPLETED");
                log.verbose("ParcelableBackupSession", "allDataClassManualBackupCompleted : emitAppEvent (APP_EVENT_MANUAL_SYNC_COMPLETED)");
            }
        }
    }
}
