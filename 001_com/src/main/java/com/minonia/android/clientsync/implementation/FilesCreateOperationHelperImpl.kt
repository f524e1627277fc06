/*
 * Connects client-sync file creation to the app's upload service, API configuration and
 * authentication storage. buildTimezoneHeaders returns a new header map holding the device's UTC
 * offset plus the auth headers. buildRepositoryUrl joins configured path pieces and the user uid
 * into a repository file endpoint. createFile passes a request body to the chunked upload
 * service's file-create operation. The methods keep no state of their own, so they can be called
 * in any order.
 */
package com.minonia.android.clientsync.implementation

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService
import java.util.HashMap
import java.util.TimeZone
import javax.inject.Inject
import okhttp3.RequestBody

class FilesCreateOperationHelperImpl @Inject constructor(
    val remoteFileManager: RemoteFileManagerImpl,
    val metaDataXmlGenerator: MetaDataXMLGenerator,
    val apiConfigManager: ApiConfigManager,
    val authenticationManager: AuthenticationManager,
    val remoteFileRequestBuilder: RemoteFileRequestBuilder
) : FilesCreateOperationHelper {

    override fun buildTimezoneHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // The offset is taken at the current instant, so it includes daylight saving time and
        // changes when DST switches.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis())
        // Offset from UTC in whole hours
        val hours = offset / 3600000
        (remoteFileRequestBuilder.log as LogImpl).d(
            "RemoteFileRequestBuilder",
            "milliseconds: %d, hrs: %d",
            offset,
            hours
        )
        // Integer division truncates toward zero, so 19800000 ms (+5:30) gives "GMT+5" and
        // -12600000 ms (-3:30) gives "GMT-3". Negative hours already carry their minus sign, and
        // zero gives "GMT+0".
        headers["X-Vault-Client-Timezone"] = if (hours >= 0) "GMT+$hours" else "GMT$hours"
        remoteFileRequestBuilder.requestHeaderBuilder.addAuthHeaders(headers, false)
        return headers
    }

    override fun createFile(
        clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery,
        path: String?,
        requestBody: RequestBody,
        headers: HashMap<String, String>?
    ) = run {
        // The query's id is used as the repository name and its filter as the repository type.
        val repoName = clientSyncItemRepositoryQuery.queryId
        val repoType = clientSyncItemRepositoryQuery.filter
        // Both the provider result and the operation are cast to concrete classes, so any other
        // binding fails here with ClassCastException.
        val service = remoteFileManager.uploadServiceableProvider.get() as ChunkedUploadService
        (service.log as LogImpl).d(
            ChunkedUploadService.TAG,
            "fileCreateOperation called to create file under repository - $repoName"
        )
        (service.fileCreateOperation.get() as FileCreateOperation).createFile(
            repoName,
            repoType,
            path,
            requestBody,
            headers
        )
    }

    /**
     * The pieces are joined with no separators, so the configured paths must carry their own
     * slashes.
     */
    override fun buildRepositoryUrl(repoName: String): String {
        val authPath = (authenticationManager as ATPAuthenticationManagerImpl)
            .authenticationStorage.dvUserUid
        val uri = StringBuilder(apiConfigManager.serverUrl)
            .append(apiConfigManager.userPath)
            .append(authPath)
            .append(apiConfigManager.repositoryPath)
            .append(repoName)
            .append(apiConfigManager.filePath)
            .append("?asyncSupported=false")
        return uri.toString()
    }
}
