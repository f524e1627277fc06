package com.minonia.mobilecomponents.android.clientsync.datalayer.dv;

import android.database.Cursor;

import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for extra cache columns: getProjection names the columns to query, and fillFromCursor
 * reads a Cursor row into the given folder item and returns a non-null item.
 */
public interface VaultCacheExtraRetrievable {
    @NotNull
    String[] getProjection();
    @NotNull
    ClientSyncFolderItem fillFromCursor(@NotNull Cursor cursor, @NotNull ClientSyncFolderItem folderItem);
}
