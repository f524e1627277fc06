/*
 * Builds an XML document describing a batch of files, stores it as a file, and uploads that file
 * as the body of a create request during recovery. The metadata generator stores the document and
 * returns the file's path. The request goes to the repository URL for the query, and the response
 * is handed to the recovery runnable. The temporary file is deleted in a finally block whether the
 * request succeeds or fails.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery.utils

import android.util.Xml
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.MetaDataXMLGenerator
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl
import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryRunnable
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringWriter
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.RequestBody
import org.xmlpull.v1.XmlSerializer

open class FilesCreateOperation @Inject constructor(
    val log: Log,
    val clientSyncConfigurable: ClientSyncConfigurable,
    val filesCreateOperationHelper: FilesCreateOperationHelper
) {

    /**
     * Throws ModelException when the metadata cannot be built or stored, and passes on
     * ClientSyncException from the create request after logging it.
     */
    @Throws(ModelException::class, ClientSyncException::class)
    fun sendFileCreate2(
        files: Files,
        runnable: RecoveryRunnable,
        clientSyncItemRepositoryQuery: ClientSyncItemRepositoryQuery
    ) {
        log.d(
            TAG,
            "> sendFileCreate()"
        )

        (clientSyncConfigurable as ClientSyncConfigurableImpl).authenticationManager.authTokenIfNeeded

        // Writes the metadata of the files as XML into a file
        val helperImpl = filesCreateOperationHelper as FilesCreateOperationHelperImpl
        val apiConfigManager = helperImpl.apiConfigManager
        val metaDataXMLGenerator = helperImpl.metaDataXmlGenerator
        val metadataPath: String
        try {
            val serializer: XmlSerializer = Xml.newSerializer()
            val writer = StringWriter()
            serializer.setOutput(writer)
            serializer.startDocument("UTF-8", true)
            serializer.startTag("", apiConfigManager.filesKey)
            serializer.attribute("", apiConfigManager.xmlnsKey, apiConfigManager.dvNamespace)
            // Each node yields one file element holding name, parent path, size, checksum and
            // content token, in that order; two nodes give a root with two children, and an empty
            // list gives an empty root.
            for (i in 0 until files.fileList.size) {
                val node: FileNode = files.fileList[i]
                serializer.startTag("", apiConfigManager.fileKey)
                MetaDataXMLGenerator.writeName(apiConfigManager, node.name, serializer)
                MetaDataXMLGenerator.writeParentPath(apiConfigManager, node.parentPath.path, serializer)
                MetaDataXMLGenerator.writeSize(apiConfigManager, node.size, serializer)
                MetaDataXMLGenerator.writeChecksum(apiConfigManager, node.checksum, serializer)
                serializer.startTag("", apiConfigManager.contentTokenKey)
                serializer.text(node.contentToken)
                serializer.endTag("", apiConfigManager.contentTokenKey)
                serializer.endTag("", apiConfigManager.fileKey)
            }
            serializer.endTag("", apiConfigManager.filesKey)
            serializer.endDocument()
            metadataPath = metaDataXMLGenerator.writeMetaData(writer, System.currentTimeMillis())
        } catch (e: IllegalArgumentException) {
            // IllegalArgumentException keeps its cause, while the two IO branches below pass only
            // the message.
            throw ModelException("err_illegalargument", e.message, e)
        } catch (e: FileNotFoundException) {
            // FileNotFoundException must stay ahead of IOException because it is a subclass;
            // otherwise it would be reported under the generic err_io code.
            throw ModelException("err_filenotfound", e.message)
        } catch (e: IOException) {
            throw ModelException("err_io", e.message)
        }
        // metadataPath is definitely assigned here because every failing path in the try above
        // throws.
        val file = File(metadataPath)

        try {
            val function = filesCreateOperationHelper.buildRepositoryUrl(clientSyncItemRepositoryQuery.queryId)
            val requestBody = RequestBody.create(
                clientSyncConfigurable.getHeaderAcceptValueDv().toMediaTypeOrNull(),
                file
            )

            val response = filesCreateOperationHelper.createFile(clientSyncItemRepositoryQuery, function, requestBody, filesCreateOperationHelper.buildTimezoneHeaders())
            runnable.onSuccess(response)

        } catch (e: ClientSyncException) {
            log.e(
                TAG,
                "exception while sendFileCreate ",
                e
            )
            // Other exception types propagate without being logged, but the finally block still
            // runs.
            throw e
        } finally {
            // file.delete() runs as an argument of this log call, so the metadata file is removed
            // after success and failure alike, and the logged boolean shows whether the delete
            // worked.
            log.d(
                TAG,
                "DC Recovery - File Create, removed: %b, file: %s",
                file.delete(),
                file.name
            )
        }
    }

    companion object {
        const val TAG = "RecoveryFilesCreateOperation"
    }
}
