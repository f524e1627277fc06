/*
 * Creates a RemoteBackupSession per request, getting MessageUtils and Log from their providers on
 * each create() call and pairing them with the caller's Messenger.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.os.Messenger;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class RemoteBackupSessionFactory {

    public final Provider<MessageUtils> messageUtilsProvider;
    public final Provider<Log> logProvider;

    @Inject
    public RemoteBackupSessionFactory(Provider<MessageUtils> messageUtilsProvider, Provider<Log> logProvider) {
        this.messageUtilsProvider = messageUtilsProvider;
        this.logProvider = logProvider;
    }


    public RemoteBackupSession create(final Messenger messenger, int backupType) {
        // backupType is passed in as the session's backupThread constructor argument.
        return new RemoteBackupSession(messageUtilsProvider.get(), logProvider.get(), messenger, backupType);
    }

}
