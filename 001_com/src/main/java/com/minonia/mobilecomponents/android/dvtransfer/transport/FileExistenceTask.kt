/*
 * Background task that finds where the content of one folder item can be obtained and reports the
 * answer to a GUI callback. doInBackground2 takes one of two routes. With localOnly it resolves
 * the item's path against local storage. Otherwise it looks for a synced item with the same
 * checksum and falls back to a backend query through the download controller. The result goes to
 * onPostExecute2, which calls onSuccess for a non-null response and onError otherwise, using the
 * exception captured in the background step; startTime, set when background work begins, drives
 * elapsedTime.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport

import com.google.auto.factory.AutoFactory
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl

@AutoFactory(allowSubclasses = true)
class FileExistenceTask(
    private val log: Log,
    private val security: Security,
    private val configurable: DvtConfigurable,
    private val downloadController: DvtFileDownloadController,
    coroutineContext: CoroutineContextProvider,
    private val queryParameters: FileDetailQueryParameters,
    private val folderItem: FolderItem,
    private val callback: AbstractGuiCallback<ContentQueryResponse>,
    private val localOnly: Boolean
) : BackgroundTask<ContentQueryResponse?>(coroutineContext) {

    companion object {
        private val TAG = FileExistenceTask::class.java.simpleName
    }

    /**
     * Set only when the background step fails with a DvtException, and read later by
     * onPostExecute2 to report the error.
     */
    private var exception: DvtException? = null

    override fun doInBackground2(): ContentQueryResponse? {

        var result: ContentQueryResponse? = null
        // Marks the start for elapsedTime, which stays 0 until the background work runs.
        startTime = System.currentTimeMillis()
        try {
            log.d(TAG, ">>> doInBackground")
             result = if (localOnly) {
                val getLocalBasedOnFilePath = (downloadController as DvtFileDownloadControllerImpl).localFileManager
                // Assumes the first branch of the query parameters exists and is a Path; otherwise
                // the resulting exception is caught below and the callback receives an error.
                val path =  queryParameters.listOfBranches[0] as Path
                val localPath = getLocalBasedOnFilePath.resolvePath(path.filePath, queryParameters.typeOfItem,
                    path.uri)
                var resultPath: String? = null
                if (localPath != null) {
                    resultPath = path.filePath
                }
                val response = ContentQueryResponse()
                // Only whether a local path resolved matters here: a match yields the original
                // filePath with location LOCAL, and no match yields a null path with NONE.
                response.location = if (resultPath != null) ContentQueryResponse.Location.LOCAL else ContentQueryResponse.Location.NONE
                response.path = resultPath
                response.descriptionItem = folderItem
                response

            } else {
                // A null checksum is treated like an empty one and computed from the Path's uri
                // and path. The result is stored on folderItem so a later query on the same item
                // object can reuse it.
                var checksum = folderItem.checksum ?: ""
                if (checksum.isEmpty()) {
                    log.d(TAG, ">>> pre calculate checksum")
                    checksum =
                        security.generateChecksum((queryParameters.listOfBranches[0] as Path).uri, (queryParameters.listOfBranches[0] as Path).path)
                    log.d(TAG, "<<< pre calculate checksum")
                    folderItem.checksum = checksum
                } else {
                    log.d(TAG, "we already have the checksum for ${folderItem.identifier}")
                }
                var queryResult = queryByChecksum(checksum)
                // A null content token means no synced item matched, so the backend is asked
                // instead and its response is tagged with this folder item.
                if (queryResult.contentToken == null) {
                    // not found in dvt (which indirectly implies: not found on device)
                    log.d(TAG, "checksum not found on device we ask the backend")
                    queryResult = (downloadController as DvtFileDownloadControllerImpl).query(queryParameters, checksum)
                    queryResult.descriptionItem = folderItem
                }
                queryResult
            }
        log.d(TAG, "<<< doInBackground")
        } catch (e : Exception) {
            // Exceptions other than DvtException leave exception null, so onPostExecute2
            // substitutes its own fallback DvtException.
            exception = e as? DvtException
            result = null
        }
        return result
    }

    override fun onPostExecute2(`object`: ContentQueryResponse?) {
        if (`object` != null) {
            callback.onSuccess(`object`)
        } else {
            callback.onError(exception ?: DvtException("", "no"))
        }
    }

    /**
     * Searches the client sync records, with no limit, for items whose CHECKSUM field equals the
     * given value. When at least one matches, the first match's content token is returned with
     * location ACCOUNT, the path from the first branch and this item's size. With no match the
     * response is left empty with a null content token, which doInBackground2 uses as its cue to
     * query the backend.
     */
    private fun queryByChecksum(checksum: String): ContentQueryResponse {
        val localPath = (queryParameters.listOfBranches[0] as Path).path
        val configurableImpl = configurable as DvtConfigurableImpl
        val response = ContentQueryResponse()
        val clientSyncManager = configurableImpl.clientSyncDataHelper.clientSyncManager
        // look up synced items whose checksum matches
        val source = clientSyncManager.queryFolderItems(
            HashSet(),
            emptySet(),
            StringMatcher(Field.CHECKSUM, checksum),
            Matcher.defaultMatcher,
            Limit.NONE
        )
        if (source.count > 0) {
            val list = List(source.count) { source.getItem(it) }
            if (list.isNotEmpty()) {
                response.contentToken = (list[0] as ClientSyncFolderItem).contentToken
                response.location = ContentQueryResponse.Location.ACCOUNT
                response.path = localPath
                response.descriptionItem = folderItem
                response.size = folderItem.size
            }
        }
        return response
    }

    private var startTime : Long = 0

    /**
     * get execution time of background thread in milliseconds
     *
     * @return elapsed since the background work started, or 0 if it has not started
     */
    val elapsedTime: Long
        get() = if (0 < startTime) System.currentTimeMillis() - startTime else 0

}
