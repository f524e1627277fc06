/*
 * Holds the providers that LocalBackupSession uses to build a RemoteBackupSession, and rejects
 * null providers at construction.
 */
package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class RemoteBackupSessionFactory {

    public final Provider<MessageUtils> messageUtilsProvider;

    public final Provider<Log> logProvider;

    @Inject
    public RemoteBackupSessionFactory(
            Provider<MessageUtils> messageUtilsProvider,
            Provider<Log> logProvider) {
        checkNotNull(1, messageUtilsProvider);
        this.messageUtilsProvider = messageUtilsProvider;
        checkNotNull(2, logProvider);
        this.logProvider = logProvider;
    }

    /**
     * Throws a NullPointerException whose message names the argument index; callers use 1 for
     * MessageUtils and 2 for Log.
     */
    public static void checkNotNull(int argumentIndex, Object argument) {
        if (argument == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
    }
}
