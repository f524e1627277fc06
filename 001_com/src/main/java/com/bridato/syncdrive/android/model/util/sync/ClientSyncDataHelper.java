/*
 * Singleton holder that uses the given factory to create a ClientSyncManager for the NORMAL
 * request sync type, and keeps that manager together with the ClientSyncUtil.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Helper class for ClientSync
 */
@Singleton
public class ClientSyncDataHelper {

    public final ClientSyncManager clientSyncManager;

    public final ClientSyncUtil clientSyncUtil;

    @Inject
    public ClientSyncDataHelper(ClientSyncManagerFactory clientSyncManagerFactory, ClientSyncUtil clientSyncUtil,
                         @Named("recentsAndFavoritesIncludedDataTypes") Set<Long> syncedFiles) {

        // The manager is created once, in the constructor. Every caller of this helper instance
        // shares that single NORMAL-type manager.
        this.clientSyncManager = clientSyncManagerFactory.create(RequestSyncType.NORMAL);

        this.clientSyncUtil = clientSyncUtil;
    }
}
