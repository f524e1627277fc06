/*
 * Talks to the DV content API along the upload path. It asks whether the server wants a content
 * challenge for a checksum, answers that challenge by posting an XML hash of the token plus the
 * requested file bytes, and creates file entries after upload. Each query call takes a fresh
 * ContentQueryOperation from its provider and uses that operation's headers, URL builder, API and
 * service-unavailable handling; createFileItem takes a fresh FileCreateOperation. Error responses,
 * or responses the service-unavailable handler claims, become DvtException carrying the status
 * code, and IO failures in the detail call become "err_io". A full upload folder makes
 * createFileItem advance a stored folder index and retry, up to a configured limit.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service

import android.net.Uri
import android.text.TextUtils
import android.util.Xml

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.bridato.syncdrive.android.network.model.dv.query.ContentChallenge
import com.bridato.syncdrive.android.network.model.dv.query.QueryChallengeDetails
import com.bridato.syncdrive.android.network.model.dv.query.QueryChallengeResponse
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ContentRequest
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentCreateOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentQueryOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation

import java.io.IOException
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.RequestBody

class ChunkedUploadService @Inject constructor(
        @JvmField val log: Log,
        val fileCreateOperation: Provider<@JvmSuppressWildcards FileCreateOperation>,
        val contentCreateOperation: ContentCreateOperation,
        private val contentQueryOperationProvider: Provider<@JvmSuppressWildcards ContentQueryOperation>
) : UploadServiceable {

    @Throws(DvtException::class, IOException::class)
    fun queryChallenge(request: ContentRequest): QueryChallengeResponse? {
        val queryOperation = contentQueryOperationProvider.get()
        val headers = queryOperation.requestHeaderBuilder.createHeaders()
        val response = queryOperation.dvApiProvider.get()
            .queryChallenge(queryOperation.buildQueryUrl(null), headers, request.checksum, true).execute()
        val challengeResponse = response.body()
        val code = response.code()
        // The handler runs first; if it claims the response, an exception is thrown even for a 2xx
        // status.
        if (queryOperation.serviceUnavailableHandler.handleResponse(queryOperation.context, response) || !response.isSuccessful) {
            throw DvtException(code)
        }
        return challengeResponse
    }

    /**
     * Reads length bytes at offset from the local file or uri named in the challenge; a failed
     * read gives "err_illegalargument".
     */
    fun queryChallengeDetail(localPath: String, uri: Uri, contentChallenge: ContentChallenge): QueryChallengeDetails? {
        val queryOperation = contentQueryOperationProvider.get()
        queryOperation.log.d("ContentQueryOperation", "queryChallengeDetail()")
        val url = queryOperation.buildQueryUrl("/response")
        val offset = contentChallenge.offset
        val length = contentChallenge.length
        val contentBytes = queryOperation.security.readBytes(localPath, uri, offset, length)
            ?: throw DvtException().apply { code = "err_illegalargument" }

        val token = contentChallenge.token
        val tokenBytes = try {
            token.toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            queryOperation.log.e("ContentQueryOperation", e.message, e)
            null
        } ?: throw DvtException().apply { code = "err_illegalargument" }

        // The challenge response is the SHA-256 of the token followed by the requested content bytes
        val challengeBytes = ByteArray(tokenBytes.size + contentBytes.size)
        // For example, a 2-byte token and 3 content bytes give a 5-byte array in which the content
        // starts at index 2.
        System.arraycopy(tokenBytes, 0, challengeBytes, 0, tokenBytes.size)
        System.arraycopy(contentBytes, 0, challengeBytes, tokenBytes.size, contentBytes.size)

        val security = queryOperation.security
        val challengeHash = try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(challengeBytes)
            val hash = digest.digest()
            val builder = StringBuilder(hash.size)
            for (b in hash) {
                // Masking with 0xff maps negative bytes into 0 to 255 and short values get a
                // leading zero, so -1 becomes "ff" and 10 becomes "0a"; the 32-byte digest yields
                // 64 hex characters.
                var hex = Integer.toHexString(b.toInt() and 0xff)
                if (1 == hex.length) {
                    hex = "0$hex"
                }
                builder.append(hex)
            }
            builder.toString()
        } catch (e: NoSuchAlgorithmException) {
            security.log.e("com.minonia.mobilecomponents.android.dvtransfer.util.Security", e.message, e)
            ""
        }
        // An empty hash occurs only when SHA-256 is unavailable and the catch above returned "".
        if (TextUtils.isEmpty(challengeHash)) {
            throw DvtException().apply { code = "err_illegalargument" }
        }

        // Builds a root element with three namespace declarations that holds a single response
        // element carrying the hex hash and the original token.
        val serializer = Xml.newSerializer()
        val writer = StringWriter()
        val payload = try {
            serializer.setOutput(writer)
            serializer.startDocument("UTF-8", null)
            serializer.startTag("", "contentChallengeResponses")
            serializer.attribute("", "xmlns", "http://dv.vendor.example/ns/1.0")
            serializer.attribute("", "xmlns:a", "http://alternate.vendor.example/ns/1.0")
            serializer.attribute("", "xmlns:dvi", "http://internal.dv.vendor.example/ns/1.0")
            serializer.startTag("", "contentChallengeResponse")
            serializer.attribute("", "response", challengeHash)
            serializer.attribute("", "token", contentChallenge.token)
            serializer.endTag("", "contentChallengeResponse")
            serializer.endTag("", "contentChallengeResponses")
            serializer.endDocument()
            writer.toString()
        } catch (e: IllegalArgumentException) {
            throw DvtException("err_illegalargument", e.message, e)
        } catch (e: IllegalStateException) {
            throw DvtException("err_illegalargument", e.message, e)
        } catch (e: IOException) {
            throw DvtException("err_io", e.message, e)
        } finally {
            // Runs after toString has captured the payload, so closing the writer does not affect
            // the body.
            IOUtils.closeQuietly(writer)
        }

        try {
            // If the media type string fails to parse, toMediaTypeOrNull yields null and the body
            // is created without a content type.
            val body = RequestBody.create("application/vnd.vendor.dv-1.0+xml".toMediaTypeOrNull(), payload)
            val headers = queryOperation.requestHeaderBuilder.createHeaders()
            val response = queryOperation.dvApiProvider.get()
                .queryChallengeDetail(url, headers, body).execute()
            if (queryOperation.serviceUnavailableHandler.handleResponse(queryOperation.context, response) || !response.isSuccessful) {
                throw DvtException(response.code())
            }
            return response.body()
        } catch (e: IOException) {
            throw DvtException("err_io", e.message, e)
        }
    }

    @Throws(DvtException::class)
    fun createFileItem(fileRequestItem: FileRequestItem, folderItem: FolderItem): List<FileNode> {
        log.d(TAG, "fileCreateOperation for ${folderItem.name}")
        val checksum = folderItem.checksum
        val contentToken = folderItem.contentToken
        // True if either value is null or empty.
        val emptyFields = TextUtils.isEmpty(checksum) || TextUtils.isEmpty(contentToken)

        val createOperation = this.fileCreateOperation.get().apply {
            // A missing checksum or token makes the create recompute the checksum from the file.
            tokenPending = emptyFields
            this.checksum = checksum
            uploadToken = contentToken
        }

        var attempt = 0
        // The limit is read from configuration on every pass; a limit of zero or less skips all
        // attempts and goes straight to the cancel-queue error.
        while (attempt < (createOperation.configurable as DvtConfigurableImpl).apiConfigManager.sncConfigProvider.connections.maxFolderCreates) {
            try {
                // The folder suffix is requested on each attempt, so it is read after any index
                // change made by the previous attempt's catch block.
                val fileNodes: List<FileNode> = createOperation.createFiles(fileRequestItem, createOperation.getUploadFolderSuffix())
                if (fileNodes.isNotEmpty() && TextUtils.isEmpty(fileNodes[0].checksum)) {
                    fileNodes[0].checksum = fileRequestItem.checksum
                }
                return fileNodes
            } catch (e: DvtException) {
                // Any error other than a full folder propagates at once without retrying.
                if ("err_folder_full" != e.code) {
                    throw e
                }
                // The current upload folder is full: move on to the next one and retry
                val configurable = createOperation.configurable as DvtConfigurableImpl
                // A stored value of 2 is rewritten as 3, and a missing key counts as 0 and becomes
                // 1; note that putInt takes the value before the key.
                val folderIndex = (configurable.preferencesEndPoint as PreferencesEndPointImpl).getInt("upload_folder_index", 0) + 1
                (configurable.preferencesEndPoint as PreferencesEndPointImpl).putInt(folderIndex, "upload_folder_index")
                attempt++
            }
        }
        // Reached only after every attempt hit a full folder; with a limit of 3, the index has
        // then been advanced three times.
        createOperation.log.e(
            "FileCreateOperation",
            "< createFinalize(): 413, 2310: Hit max number of device folder creates => Cancel queue"
        )
        throw DvtException(
            "err_cancel_queue",
            "createFinalize Hit max number of device folder creates => Cancel queue"
        )
    }

    companion object {
        const val TAG: String = "ChunkedUploadService"
    }
}
