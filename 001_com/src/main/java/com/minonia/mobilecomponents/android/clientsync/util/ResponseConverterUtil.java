package com.minonia.mobilecomponents.android.clientsync.util;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Marked singleton, so an injector with this scope keeps one shared instance; both collaborators
 * are supplied by injection.
 */
@Singleton
public class ResponseConverterUtil {

    public final NetworkManager networkManager;
    public final ClientSyncConfigurable clientSyncConfigurable;

    @Inject
    public ResponseConverterUtil(final NetworkManager networkManager,
                          final ClientSyncConfigurable clientSyncConfigurable) {
        this.networkManager = networkManager;
        this.clientSyncConfigurable = clientSyncConfigurable;
    }
}
