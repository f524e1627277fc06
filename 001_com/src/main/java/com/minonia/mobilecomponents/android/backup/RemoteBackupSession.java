/*
 * Backup session handed to the launcher that reports completion back to a LocalBackupSession by
 * message. It parcels its backup type and then its Messenger, so it can cross a process boundary.
 * Its finish callbacks send codes 2 and 3 through that Messenger, where
 * LocalBackupSession.handleMessage turns them into flag updates. Send failures are logged, not
 * thrown.
 */
package com.minonia.mobilecomponents.android.backup;

import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backup.application.InjectedParcelable;
import com.minonia.mockable.android.os.MessageUtils;

@AutoFactory(allowSubclasses = true)
public class RemoteBackupSession extends ParcelableBackupSession {

    public static final Parcelable.Creator<RemoteBackupSession> CREATOR = new InjectedParcelable.InjectorCreator<RemoteBackupSession>(RemoteBackupSession.class) {
        @Override
        public final RemoteBackupSession createInstance(Parcel source) {
            return new RemoteBackupSession(source);
        }
    };

    public final Messenger messenger;

    /**
     * messageUtils and log are set here from the factory-provided values; the Parcel constructor
     * leaves these fields to injection.
     */
    public RemoteBackupSession(
            @Provided MessageUtils messageUtils,
            @Provided Log log,
            Messenger messenger,
            int backupType) {
        super(backupType);
        this.messageUtils = messageUtils;
        this.log = log;
        this.messenger = messenger;
    }

    public RemoteBackupSession(Parcel source) {
        // backupType is read first, then the Messenger, matching writeContents.
        super(source);
        // Messenger is itself Parcelable, so its class loader is passed to read it back.
        messenger = source.readParcelable(Messenger.class.getClassLoader());
    }

    @Override
    public final void mediaBackupFinished() {
        try {
            // The message carries only what; LocalBackupSession.handleMessage maps 2 to
            // mediaBackupFinished.
            Message message = Message.obtain();
            message.what = 2; // media backup finished
            messenger.send(message);
            log.debug("RemoteBackupSession", "mediaBackupFinished()");
        } catch (RemoteException | IllegalStateException e) {
            log.error("RemoteBackupSession", "failed to send message: MEDIA_BACKUP_FINISHED", e);
        }
    }

    @Override
    public final void contactsBackupFinished() {
        try {
            Message message = Message.obtain();
            message.what = 3; // contacts backup finished
            messenger.send(message);
            log.debug("RemoteBackupSession", "contactsBackupFinished()");
        } catch (RemoteException | IllegalStateException e) {
            log.error("RemoteBackupSession", "failed to send message: CONTACTS_BACKUP_FINISHED", e);
        }
    }

    @Override
    public final void writeContents(Parcel dest, int flags) {
        super.writeContents(dest, flags);
        // Written after backupType to match the read order of the Parcel constructor.
        dest.writeParcelable(messenger, flags);
    }

}
