/*
 * A queue action asking to cancel one folder item, tagged with the CANCEL_ITEM request kind.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue.ActionRequest
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

class ActionCancelItem(val folderItem: FolderItem) : ActionBase(ActionRequest.CANCEL_ITEM) {

}
