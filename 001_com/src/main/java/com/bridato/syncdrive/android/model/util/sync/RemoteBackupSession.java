/*
 * Carries a backup session across process boundaries as a Parcelable and reports completion to the
 * Messenger it was built with. The parent's fields and the Messenger are written and read back in
 * one fixed order. Each completion event goes out as a Message whose what code tells the receiver
 * which stage ended, and send failures are logged, never thrown.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.bridato.syncdrive.android.model.application.InjectedParcelable;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

public class RemoteBackupSession extends ParcelableBackupSession {

    /**
     * Rebuilds sessions through the Parcel constructor, so reading must mirror writeFields field
     * for field.
     */
    public static final Parcelable.Creator<RemoteBackupSession> CREATOR = new InjectedParcelable.InjectorCreator<RemoteBackupSession>(RemoteBackupSession.class) {
        @Override
        public RemoteBackupSession readFromParcel(Parcel in) {
            return new RemoteBackupSession(in);
        }
    };

    /**
     * Reply channel of the process that asked for the backup; both notify methods send to it.
     */
    public final Messenger messenger;

    public RemoteBackupSession( MessageUtils messageUtils, Log log, Messenger messenger, int backupThread) {
        super(backupThread);
        this.messageUtils = messageUtils;
        this.log = log;
        this.messenger = messenger;
    }

    @Override
    public void writeFields(Parcel dest, int flags) {
        // The parent's fields go first so that the Parcel constructor can read them with super(in)
        // before it reads the Messenger.
        super.writeFields(dest, flags);
        dest.writeParcelable(messenger, flags);
    }

    public RemoteBackupSession(final Parcel in) {
        super(in);
        // The Messenger class loader is needed to unparcel it; the read must stay after super(in)
        // to match the write order.
        messenger = in.readParcelable(Messenger.class.getClassLoader());
    }

    @Override
    public void notifyCompleted() {
        try {
            Messenger messenger = this.messenger;
            Message msg = messageUtils.obtain();
            // 3: contacts backup finished
            msg.what = 3;
            messenger.send(msg);
            log.info("RemoteBackupSession", "contactsBackupFinished()");
        } catch (final RemoteException | IllegalStateException e) {
            log.error("RemoteBackupSession", "failed to send message: CONTACTS_BACKUP_FINISHED", e, new Object[0]);
        }
    }

    @Override
    public void notifySessionCompleted() {
        try {
            Messenger messenger = this.messenger;
            Message msg = messageUtils.obtain();
            // 2: media backup finished
            msg.what = 2;
            messenger.send(msg);
            log.info("RemoteBackupSession", "mediaBackupFinished()");
        } catch (final RemoteException | IllegalStateException e) {
            log.error("RemoteBackupSession", "failed to send message: MEDIA_BACKUP_FINISHED", e, new Object[0]);
        }
    }

}
