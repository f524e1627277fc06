/*
 * Carries a backup type across a Parcel as a single int and, through injected helpers, records
 * contact backup completion in SyncUtils. The @Inject fields are filled separately from
 * construction, so both finish callbacks check syncUtils for null and do nothing when it is
 * absent.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backup.application.InjectedParcelable;
import com.minonia.mockable.android.os.MessageUtils;

import javax.inject.Inject;

public class ParcelableBackupSession extends InjectedParcelable implements BackupSession {

    /**
     * Android rebuilds a Parcelable through a static CREATOR; createInstance hands the Parcel to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<ParcelableBackupSession> CREATOR = new InjectedParcelable.InjectorCreator<ParcelableBackupSession>(ParcelableBackupSession.class) {
        @Override
        public final ParcelableBackupSession createInstance(Parcel source) {
            return new ParcelableBackupSession(source);
        }
    };

    public final int backupType;

    @Inject
    MessageUtils messageUtils;

    @Inject
    Log log;

    @Inject
    SyncUtils syncUtils;

    public ParcelableBackupSession(int backupType) {
        this.backupType = backupType;
    }

    public ParcelableBackupSession(Parcel source) {
        // Reads the single int written by writeContents; the order must stay in step.
        this(source.readInt());
    }

    @Override
    public final int getStatus() {
        return backupType;
    }

    @Override
    public final void backupStarted() {}

    @Override
    public void mediaBackupFinished() {
        if (syncUtils != null) {
            // Only types 1, 3 and 128 record a status; any other type returns without touching
            // SyncUtils.
            if (backupType == 1
                    || backupType == 3
                    || backupType == 128) {
                if (syncUtils.isContactDCSupported()) {
                    SharedPreferences prefs = syncUtils.getPreferenceManager().getContactsPreferences();
                    // The stored status is passed through, or -1 when the preference is unset;
                    // without contact DC support, -1 is passed directly.
                    syncUtils.markContactBackupFinished(
                            prefs.getInt("contacts_backup_status", -1));
                } else {
                    syncUtils.markContactBackupFinished(-1);
                }
            }
        }
    }

    @Override
    public void contactsBackupFinished() {
        // Runs the same steps as mediaBackupFinished.
        if (syncUtils != null) {
            if (backupType == 1
                    || backupType == 3
                    || backupType == 128) {
                if (syncUtils.isContactDCSupported()) {
                    SharedPreferences prefs = syncUtils.getPreferenceManager().getContactsPreferences();
                    syncUtils.markContactBackupFinished(
                            prefs.getInt("contacts_backup_status", -1));
                } else {
                    syncUtils.markContactBackupFinished(-1);
                }
            }
        }
    }

    @Override
    public void writeContents(Parcel dest, int flags) {
        // Subclasses append their own fields after this int and must read them back in the same
        // order.
        dest.writeInt(backupType);
    }
}
