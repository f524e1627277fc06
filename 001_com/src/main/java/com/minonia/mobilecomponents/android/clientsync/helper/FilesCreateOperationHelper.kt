package com.minonia.mobilecomponents.android.clientsync.helper

import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import java.util.HashMap
import okhttp3.RequestBody

/**
 * What recovery's file-create request needs from the app: the headers, the repository's file url
 * and the request itself, which returns the created file nodes.
 */
interface FilesCreateOperationHelper {
    fun buildTimezoneHeaders(): HashMap<String, String>

    fun createFile(
        clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery,
        path: String?,
        requestBody: RequestBody,
        headers: HashMap<String, String>?
    ): List<*>

    fun buildRepositoryUrl(repoName: String): String
}
