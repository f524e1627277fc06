/*
 * Callback interface for watching a ClientSyncManager; each callback receives the reporting
 * manager along with a processing flag or the current folder items.
 */
package com.minonia.mobilecomponents.android.clientsync.observables

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

public interface ClientSyncObserving {

    fun onSyncStateChanged(clientSyncManager: ClientSyncManager, processing: Boolean)

    fun onSyncStarted(clientSyncManager: ClientSyncManager)

    fun onFolderItemsChanged(clientSyncManager: ClientSyncManager, folderItems: List<FolderItem>)
}
