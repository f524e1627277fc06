/*
 * Sets a folder item's checksum after upload. The checksum is taken from the server file node when
 * that node has a non-empty one, and is otherwise computed from the item's local content. A
 * non-null node is then stored on the item as the "fileNode" attribute.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task

import android.net.Uri
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FolderItemPostUploadProcessor @Inject constructor(
    private val log: Log,
    private val security: Security,
    private val folderItemUtils: FolderItemUtils,
) {

    /*
     * ensure if Checksum is set
     */
    fun ensureChecksum(fi: FolderItem, node: FileNode?) {
        if (node?.checksum?.isNotEmpty() == true) {
            fi.setChecksum(node.checksum)
        } else {
            // The checksum is computed only when the item has a uri and its file is accessible.
            // Otherwise the checksum is left as it was and only a warning is logged.
            if (fi.uri != null && folderItemUtils.isFileAccessible(fi)) {
                log.debug(TAG, "createChecksum for ${fi.name}, ${fi.getPath()}")
                val checksumAlgorithm = security.generateChecksum(Uri.parse(FolderItemUtils.getIdPathFile(fi)), fi.uri.toString())
                fi.setChecksum(checksumAlgorithm)
            } else {
                log.warn(TAG, "can't find checksum won't index")
            }
        }

        // This runs even when no checksum could be set.
        node?.let {
            //keep fileNode as an attribute of the item
            Util.addAttribute("fileNode", node, fi)
        }
    }

    companion object {
        private val TAG: String = FolderItemPostUploadProcessor::class.java.simpleName
    }

}
