/*
 * Pairs an upload manager with the folder item whose upload is prepared.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem

class PrepareUploadCapture(val uploadManager: UploadManagerImpl, val folderItem: FolderItem)
