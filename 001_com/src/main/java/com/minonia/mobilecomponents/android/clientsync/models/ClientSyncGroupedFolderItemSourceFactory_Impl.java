/*
 * Dagger implementation of ClientSyncGroupedFolderItemSourceFactory; it adds no members of its
 * own.
 */
package com.minonia.mobilecomponents.android.clientsync.models;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClientSyncGroupedFolderItemSourceFactory_Impl implements ClientSyncGroupedFolderItemSourceFactory {
}
