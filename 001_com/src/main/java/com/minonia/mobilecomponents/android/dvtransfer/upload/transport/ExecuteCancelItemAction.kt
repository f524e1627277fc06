/*
 * Casts the stored action to ActionCancelItem and cancels its folderItem through doCancelItem;
 * other action types throw.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

internal class ExecuteCancelItemAction(private val uploadManager: UploadManagerImpl, private val action: ActionBase) {
    suspend fun run(){
        val cancelItem = action as ActionCancelItem
        uploadManager.doCancelItem(cancelItem.folderItem)
    }

}
