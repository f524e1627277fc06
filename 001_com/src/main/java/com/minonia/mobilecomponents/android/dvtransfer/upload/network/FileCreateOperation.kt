/*
 * Finalizes an upload by creating the file record on the server. createFiles writes an XML
 * metadata file to local storage describing the item: its name, parent path, size, checksum and
 * dates, plus its content tokens when it has no content create request. It then sends a multipart
 * body built from that file through DvApi.createFinalize. createFile maps HTTP statuses and server
 * error codes to retries or DvtException codes through the handle* helpers, and a 202 reply hands
 * over to pollJobFileNodes, which polls a job until it yields file nodes. The tokenPending,
 * checksum and uploadToken fields are read when createFiles starts, and cleanup resets them and
 * deletes the metadata file in its finally block.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network

import android.content.Context
import android.text.TextUtils
import android.util.Xml
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.garvimex.android.R
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.model.MetadataResult
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import com.minonia.mockable.java.lang.ThreadUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringWriter
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlSerializer
import retrofit2.Response

/**
 * One instance per injection scope, so the three mutable fields below are shared by everyone who
 * uses it. useTimelineLib decides whether a creation date is derived for the metadata.
 */
@Singleton
class FileCreateOperation @Inject constructor(
    val log: Log,
    val context: Context,
    val configurable: DvtConfigurable,
    val requestBuilder: RemoteFileRequestBuilder,
    val xmlGenerator: MetaDataXMLGenerator,
    val responseConverter: ResponseConverterUtil,
    val threadUtils: ThreadUtils,
    val serviceUnavailableHandler: ServiceUnavailableHandler,
    val dvApiProvider: Provider<DvApi>,
    @Named("shouldUseTimelineLib") val useTimelineLib: Boolean
) {
    /**
     * When true, createFiles recomputes the checksum from the file, and the flag is passed on when
     * joining content tokens. cleanup resets it to false.
     */
    var tokenPending = false
    /**
     * Used as is when neither tokenPending nor a content create request forces a fresh checksum.
     * cleanup clears it after each createFiles call.
     */
    var checksum: String? = null
    /**
     * Handed to joinContentTokens together with tokenPending. cleanup clears it.
     */
    var uploadToken: String? = null

    @Throws(DvtException::class)
    fun createFiles(fileRequestItem: FileRequestItem, relativePath: String): List<FileNode> {
        // Snapshots the fields into locals so the metadata uses the values set before this call,
        // even though cleanup clears the fields in the finally block below.
        val tokenPending = this.tokenPending
        var checksum = this.checksum
        val uploadToken = this.uploadToken
        val result = MetadataResult()
        // Stays empty when the source file is missing, so cleanup has nothing to delete.
        var filename: String? = ""
        val fileName = fileRequestItem.fileName
        // An item with a content create request gets a freshly computed checksum and no
        // contentToken element in the XML.
        val hasPrereq = fileRequestItem.contentCreateRequest != null
        val generatorConfig = xmlGenerator.configurable
        // An earliest valid date is looked up only when the timeline library is used; otherwise
        // null goes to writeDates and parseDate.
        val dateCreated = if (useTimelineLib) {
            (generatorConfig as DvtConfigurableImpl).findEarliestValidDate(fileRequestItem, false)
        } else {
            null
        }

        // A missing source file skips the metadata entirely, and an empty checksum is sent
        // instead.
        if (xmlGenerator.mediaStoreHelper.fileExists(fileRequestItem.uri, fileRequestItem.fileName)) {
            val size = fileRequestItem.contentType.size
            try {
                // Otherwise the checksum taken from the field, which may be null, is kept and
                // written.
                if (hasPrereq || tokenPending) {
                    checksum = xmlGenerator.security.generateChecksum(
                        fileRequestItem.uri,
                        fileName
                    )
                }
                // The item carries the same checksum that goes into the XML below.
                fileRequestItem.checksum = checksum
                val name = Path.retrieveFileNameFromPath(fileName)
                val uploadFolder = (generatorConfig as DvtConfigurableImpl).apiConfigManager.uploadFolder
                // The upload folder gets a leading slash and relativePath is appended as given,
                // with no slash inserted between them. For example, folder Uploads and
                // relativePath /2021 give /Uploads/2021.
                val repoPath = "/" + uploadFolder + relativePath
                // Builds the files/file document in memory; the writer's text later becomes the
                // metadata file.
                val serializer: XmlSerializer = Xml.newSerializer()
                val writer = StringWriter()
                serializer.setOutput(writer)
                serializer.startDocument("UTF-8", true)
                serializer.startTag("", "files")
                serializer.attribute("", "xmlns", "http://api.example/ns/1.0")
                serializer.startTag("", "file")
                MetaDataXMLGenerator.writeName(name, serializer)
                MetaDataXMLGenerator.writeParentPath(repoPath, serializer)
                MetaDataXMLGenerator.writeSize(size, serializer)
                MetaDataXMLGenerator.writeChecksum(checksum, serializer)
                MetaDataXMLGenerator.writeSystemAttributes(fileRequestItem, serializer)
                MetaDataXMLGenerator.writeDates(useTimelineLib, dateCreated, serializer)
                MetaDataXMLGenerator.checkContentType(fileRequestItem)
                xmlGenerator.parseDate(dateCreated)
                xmlGenerator.writeCollageAttribute(fileName, fileRequestItem.uri, serializer)
                // Content tokens are written only for items without a content create request.
                // tokenPending and uploadToken decide how the tokens are joined.
                if (!hasPrereq) {
                    serializer.startTag("", "contentToken")
                    val contentTokens =
                        MetaDataXMLGenerator.joinContentTokens(fileRequestItem, tokenPending, uploadToken)
                    // The token list is logged only when debug is enabled in the API config.
                    if (generatorConfig.apiConfigManager.isDebugEnabled()) {
                        xmlGenerator.log.i("MetaDataXMLGenerator", "Content tokens: %s", contentTokens)
                    }
                    serializer.text(contentTokens)
                    serializer.endTag("", "contentToken")
                }
                serializer.endTag("", "file")
                serializer.endTag("", "files")
                serializer.endDocument()
                // A missing last modified date falls back to epoch 0 when the metadata file is
                // written.
                val lastModifiedDate = fileRequestItem.lastModifiedDate
                // Returns the path of the written metadata file, which cleanup deletes after the
                // request.
                filename = xmlGenerator.writeMetaDataFile(
                    writer,
                    (lastModifiedDate ?: Date(0L)).time,
                    name
                )
            } catch (e: IllegalArgumentException) {
                // Only the IllegalArgumentException case keeps its cause; the two cases below pass
                // just the message. FileNotFoundException has to be caught before IOException
                // because it is a subclass of it.
                throw DvtException("err_illegalargument", e.message, e)
            } catch (e: FileNotFoundException) {
                throw DvtException("err_filenotfound", e.message)
            } catch (e: IOException) {
                throw DvtException("err_io", e.message)
            }
        } else {
            // When there is no file, the checksum field is ignored and an empty string is sent.
            checksum = ""
        }

        result.fileName = filename
        result.checksum = checksum
        // The upload URL is built from the repo name and the user uid, and the multipart body
        // reads fileName and checksum from result.
        try {
            return createFile(
                fileRequestItem.repoQuery.name,
                fileRequestItem.repoQuery.type,
                requestBuilder.buildUploadUrl(
                    fileRequestItem.repoQuery.name,
                    (configurable as DvtConfigurableImpl).userUid
                ),
                requestBuilder.buildMultipartBody(fileRequestItem, result),
                requestBuilder.buildHeaders(false)
            )
        } finally {
            // Runs whether createFile returns or throws, so the metadata file is removed and the
            // fields are reset in both cases.
            cleanup(result)
        }
    }

    /**
     * Reads upload_folder_index with a default of 0. An index of 0 or below gives an empty suffix,
     * while an index of 3 formats dvt_upload_folder_suffix_format with 3.
     */
    fun getUploadFolderSuffix(): String {
        var folderSuffix = ""
        val index = ((configurable as DvtConfigurableImpl).preferencesEndPoint as PreferencesEndPointImpl).getInt2(
            "upload_folder_index",
            0
        )
        if (index > 0) {
            folderSuffix = context.getString(R.string.dvt_upload_folder_suffix_format, index)
        }
        return folderSuffix
    }

    /**
     * Calls createFinalize, retrying on recoverable errors.
     *
     * @param repoName [String] name of the repository to perform the operation
     * @param repoType [String] type of the repository to perform the operation
     * @param url [String] URL of the request
     * @param body [RequestBody] of the request
     * @param headers [HashMap] of the headers
     *
     * @return [List] of the [FileNode]
     *
     * @throws DvtException
     */
    fun createFile(
        repoName: String,
        repoType: String?,
        url: String?,
        body: RequestBody,
        headers: HashMap<String, String>?
    ): List<FileNode> {
        log.d("FileCreateOperation", "> createFinalize()")

        val config = configurable as DvtConfigurableImpl
        // This cap covers all retries in the loop, not only 409. With dvError2301MaxRetries = 2
        // there are at most three requests, and 400 and 404 retries draw on the same counter.
        val maxAttempts = config.dvError2301MaxRetries + 1
        var attempts = 0
        var fileNodeList: List<FileNode>? = null

        // Each pass throws, continues after incrementing attempts, or reaches a break. The only
        // exits with a result are the break after parsing Files and the direct return of job file
        // nodes.
        while (maxAttempts > attempts) {
            // Any failure while sending, IO errors included, becomes err_conn.
            val res: Response<ResponseBody>? = try {
                dvApiProvider.get().createFinalize(url, body, headers).execute()
            } catch (e: Exception) {
                log.e("FileCreateOperation", "ERR_CONN", e)
                throw DvtException().also { it.code = "err_conn" }
            }

            log.d("FileCreateOperation", "response = %s", res?.code() ?: "null")
            if (res == null) {
                log.w("FileCreateOperation", "< createFinalize(): response == null")
                throw DvtException().also { it.code = "err_conn" }
            }

            val code = res.code()
            // Called on every response, so statuses that are not service unavailable pass false.
            config.setServer500Error(ServiceUnavailable.isServiceUnavailable(code))
            when (code) {
                HTTP_BAD_REQUEST -> {
                    // A 400 with 1069, 2216 or 2206 throws; any other 400 is retried with the same
                    // body.
                    handleBadRequest(responseConverter.getErrorCodeFromResponse(res))
                    attempts++
                    continue
                }

                HTTP_STREAM_TOO_LARGE -> {
                    // A 413 with any error code throws. With no code it falls through to the break
                    // and ends as err_generic.
                    handlePayloadTooLarge(responseConverter.getErrorCodeFromResponse(res))
                }

                HTTP_FORBIDDEN -> {
                    // Only 1078 throws; other 403 replies stop the loop and end as err_generic.
                    handleForbidden(responseConverter.getErrorCodeFromResponse(res))
                }

                HTTP_NOT_FOUND -> {
                    // 2113 throws. On the first attempt, 2100 creates the repository and retries,
                    // and a null or other code also retries. A second 2100 stops with err_generic.
                    if (handleNotFound(
                            attempts,
                            repoName,
                            repoType,
                            responseConverter.getErrorCodeFromResponse(res)
                        )
                    ) {
                        attempts++
                        continue
                    }
                }

                HTTP_CONFLICT -> {
                    // 2301 is retried with growing sleeps until dvError2301MaxRetries is used up;
                    // any other 409 stops the loop.
                    if (handleConflict(attempts, responseConverter.getErrorCodeFromResponse(res))) {
                        attempts++
                        continue
                    }
                }

                HTTP_GONE -> {
                    // 2002 throws err_clear_progress_db; any other 410 ends as err_generic.
                    handleGone(responseConverter.getErrorCodeFromResponse(res))
                }

                else -> {
                    val raw = res.raw()
                    // For a service-unavailable status, the Retry-After header is passed on, with
                    // an empty value sent as null. Such a response is then not parsed and ends as
                    // err_generic.
                    val serviceUnavailable = if (raw != null) {
                        val unavailable = ServiceUnavailable.isServiceUnavailable(raw.code)
                        if (unavailable) {
                            val retryAfter = raw.headers["Retry-After"]
                            serviceUnavailableHandler.handleRetryAfter(
                                context,
                                if (retryAfter.isNullOrEmpty()) null else retryAfter
                            )
                        }
                        unavailable
                    } else {
                        false
                    }
                    // Success bodies are parsed only when present, and a 200 or 201 body that
                    // converts to null also falls through to err_generic.
                    if (!serviceUnavailable && res.body() != null) {
                        if (HTTP_CREATED == code || HTTP_OK == code) {
                            try {
                                val files = responseConverter.networkManager.convertResponseBody(
                                    285212672,
                                    res.body(),
                                    Files::class.java
                                ) as Files?
                                if (files != null) {
                                    fileNodeList = files.fileList
                                    break
                                }
                            } catch (e: IOException) {
                                log.e("FileCreateOperation", "< createFinalize(): IOException[2]", e)
                                throw DvtException("err_io", e.message)
                            }
                        } else if (HTTP_JOB_CREATED == code) {
                            try {
                                // A 202 carries a job to poll. A null result, from a null job or a
                                // cancelled one, falls to the break below.
                                val jobFileNodes = pollJobFileNodes(
                                    responseConverter.networkManager.convertResponseBody(
                                        285212672,
                                        res.body(),
                                        Job::class.java
                                    ) as Job?
                                )
                                if (jobFileNodes != null) {
                                    return jobFileNodes
                                }
                            } catch (e: IOException) {
                                log.e("FileCreateOperation", "< createFinalize(): IOException[2]", e)
                                throw DvtException("err_io", e.message)
                            }
                        }
                    }
                }
            }
            // Every branch that did not continue leaves the loop after a single request.
            break
        }

        val resultStr = if (fileNodeList != null) {
            "ok"
        } else {
            "failed"
        }
        log.d("FileCreateOperation", "< createFinalize(): %s", resultStr)

        // Reached with null when a status was not retried or when attempts ran out.
        if (fileNodeList == null) {
            throw DvtException("err_generic", "fileNode==null")
        }
        return fileNodeList
    }

    fun cleanup(result: MetadataResult) {
        // Deletes the metadata file written by createFiles and logs whether the delete worked. The
        // three fields are then reset so the next call starts without a pending token, checksum or
        // upload token.
        if (!TextUtils.isEmpty(result.fileName)) {
            log.d(
                "FileCreateOperation", "createFinalize, removed: %b, file: %s",
                File(result.fileName!!).delete(), result.fileName
            )
        }

        tokenPending = false
        checksum = null
        uploadToken = null
    }

    /**
     * Handles the DV error code of an error response body.
     *
     * @return true when the request should be retried
     */
    fun handleErrorCode(
        repoName: String?,
        repoType: String?,
        code: Int,
        body: ResponseBody?,
        attempts: Int
    ): Boolean {
        // Mirrors the status handling in createFile but works on a raw error body. A 404 or
        // 409 that cannot be retried throws here instead of returning false. 403, 410 and 413
        // return false when their handler does not throw, as do all other codes.
        when (code) {
            HTTP_BAD_REQUEST -> {
                // Any 400 that the handler lets through returns true, matching the retry in
                // createFile.
                handleBadRequest(responseConverter.getErrorCodeFromBody(body))
                return true
            }

            HTTP_STREAM_TOO_LARGE -> {
                handlePayloadTooLarge(responseConverter.getErrorCodeFromBody(body))
            }

            HTTP_FORBIDDEN -> {
                handleForbidden(responseConverter.getErrorCodeFromBody(body))
            }

            HTTP_NOT_FOUND -> {
                if (!handleNotFound(
                        attempts,
                        repoName,
                        repoType,
                        responseConverter.getErrorCodeFromBody(body)
                    )
                ) {
                    // handleNotFound returns false only for 2100 after the first attempt, so a
                    // repository that is still missing after one create clears progress.
                    throw DvtException().also { it.code = "err_clear_progress_db" }
                }
                return true
            }

            HTTP_CONFLICT -> {
                if (!handleConflict(attempts, responseConverter.getErrorCodeFromBody(body))) {
                    throw DvtException("err_generic", "HTTP_CONFLICT")
                }
                return true
            }

            HTTP_GONE -> {
                // Falls through to return false unless 2002 made handleGone throw.
                handleGone(responseConverter.getErrorCodeFromBody(body))
            }
        }
        return false
    }

    /**
     * Turns a 202 job reply into file nodes by polling job details. Returns null for a null or
     * cancelled job, and throws for an error or unknown status, a failed HTTP call or an exhausted
     * poll count.
     */
    fun pollJobFileNodes(job: Job?): List<FileNode>? {
        if (job == null) {
            log.w(
                "FileCreateOperation",
                "RemoteFileManagerImpl, createFinalize()'s parser.parse() returned NULL!!!"
            )
        }
        if (job != null) {
            // The uid is refreshed from every reply, so later polls ask for the uid the server
            // last reported.
            var uid: String? = job.uid
            var fileNodes: List<FileNode>? = null
            var status: String? = null

            var i = 0
            val config = configurable as DvtConfigurableImpl

            // Stops on file nodes or after maxFileCreateJobPollCount polls. A count of 0 polls
            // nothing and throws err_io with a null status below.
            while (i < config.maxFileCreateJobPollCount && fileNodes == null) {
                val userUid = config.userUid
                val response: Response<Job>?
                try {
                    // Job details come from baseUrl + user/<userUid>/job, with the job uid as a
                    // parameter; userUid is re-read on each pass.
                    response = dvApiProvider.get()
                        .getJobDetails(
                            config.baseUrl + "user/" + userUid + "/job",
                            requestBuilder.buildHybridHeaders(false),
                            uid
                        ).execute()
                } catch (e: Exception) {
                    throw DvtException("err_io", e.message)
                }

                var currentJob: Job? = null
                if (response != null) {
                    val code = response.code()
                    // Any non-200 reply throws, with the HTTP status as the exception code.
                    if (HTTP_OK != code) {
                        throw DvtException(code)
                    }
                    currentJob = response.body()
                }

                uid = currentJob!!.uid
                status = currentJob.status
                log.i("FileCreateOperation", "Job(%s) Status: %s", uid, status)
                // A pending job sleeps fileCreateJobPollIntervalSecs seconds, even after the last
                // allowed poll. For example, 5 polls at 2 s spend about 10 s before err_io. An
                // interrupt is only logged, and polling goes on.
                if (status == "scheduled" || status == "running") {
                    try {
                        java.lang.Thread.sleep(config.apiConfigManager.sncConfigProvider.digitalVault.dvUpload.fileCreateJobPollIntervalSecs * 1000L)
                    } catch (e: InterruptedException) {
                        log.e(
                            "FileCreateOperation",
                            "sleep between file create job status polling has been interrupted",
                            e
                        )
                    }
                } else if (status == "success") {
                    // A success with no file list leaves fileNodes null, so the loop polls again.
                    fileNodes = currentJob.result?.files?.fileList
                } else {
                    if (status == "error") {
                        throw DvtException().also { it.code = "File create job failed" }
                    }
                    // "cancelled" is the only status that ends polling without an exception. It
                    // returns null, which createFile turns into err_generic.
                    if (status != "cancelled") {
                        val s = "unknown error job status: $status"
                        throw DvtException("err_generic", s)
                    }
                    break
                }
                i += 1
            }

            // Running out of polls without success or cancel reports the poll count and the last
            // status.
            if (fileNodes == null && "cancelled" != status) {
                val s =
                    "file create job did not succeed after " + config.maxFileCreateJobPollCount + " retries, status=" + status
                throw DvtException("err_io", s)
            }

            return fileNodes
        }
        return null
    }

    fun handleGone(errorCode: String?) {
        // Only 2002 throws; a null code never matches, and every other code returns normally.
        if (CODE_CONTENT_GONE.equals(errorCode, ignoreCase = true)) {
            log.w("FileCreateOperation", " 410 - 2002 Content was deleted for some of the keys")
            throw DvtException().also { it.code = "err_clear_progress_db" }
        }
    }

    /**
     * @return true when the request should be retried
     */
    fun handleNotFound(
        attempts: Int,
        repoName: String?,
        repoType: String?,
        errorCode: String?
    ): Boolean {
        // A null code skips both checks and asks for a retry.
        if (errorCode != null) {
            if (CODE_CHUNK_FINALIZE_NO_PRECHUNK_TOKEN.equals(errorCode, ignoreCase = true)) {
                log.w("FileCreateOperation", " 404 - 2113 chunk / content tokens not found  ")
                throw DvtException().also { it.code = "err_clear_progress_db" }
            } else if (CODE_REPO_NOT_FOUND.equals(errorCode, ignoreCase = true)) {
                // The repository is created only on the first attempt; from the second attempt on,
                // 2100 is not retried.
                if (attempts >= 1) {
                    return false
                }
                log.w("FileCreateOperation", "repo not found: %s", repoName)
                val repoQuery = ItemRepositoryQuery().also {
                    it.name = repoName
                    it.type = repoType
                }
                ((configurable as DvtConfigurableImpl).repositoryManager as RepositoryManagerImpl).create(
                    repoQuery
                )
                log.w("FileCreateOperation", "repo created: %s, retrying operation", repoName)
            }
        }
        // Any other non-null code also returns true, as does the path where the repository was
        // created.
        return true
    }

    /**
     * @return true when the request should be retried
     */
    fun handleConflict(attempts: Int, errorCode: String?): Boolean {
        val config = configurable as DvtConfigurableImpl
        val sleepTime =
            config.apiConfigManager.sncConfigProvider.digitalVault.dvUpload.dvError2301RetryIntervalMilliSecs
        val errAttempts = config.dvError2301MaxRetries

        // Only 2301 is retriable. Any other 409 code returns false, and the caller then stops
        // (createFile) or throws (handleErrorCode).
        return if (CODE_FILE_UPDATE_INTEGRITY_VIOLATION.equals(errorCode, ignoreCase = true)) {
            if (errAttempts <= attempts) {
                log.w("FileCreateOperation", "409 - 2301 retry attempts over")
                false
            } else {
                // Linear backoff: with a 1000 ms interval, attempts 0 and 1 sleep 1000 and 2000
                // ms, and with dvError2301MaxRetries 2, attempt 2 returns false.
                val incSleepTime = sleepTime * (attempts + 1)
                log.w(
                    "FileCreateOperation",
                    "409 - 2301 before retrying for attempt %d of %d --> sleep for %d millis",
                    attempts + 1,
                    errAttempts,
                    incSleepTime
                )
                // An interrupted sleep is logged and the retry still goes ahead.
                try {
                    java.lang.Thread.sleep(incSleepTime.toLong())
                } catch (e: InterruptedException) {
                    log.e(
                        "FileCreateOperation",
                        "Sleep was interrupted on 409/2301 error.",
                        e
                    )
                }
                log.v("FileCreateOperation", "409 - 2301 retrying for attempt %d", attempts + 1)
                true
            }
        } else {
            false
        }
    }

    @Throws(DvtException::class)
    fun handlePayloadTooLarge(errorCode: String?) {
        // Any non-null code throws, with folder full and quota exceeded getting their own codes.
        // Only a null code returns, leaving the caller to stop or return false.
        if (errorCode != null) {
            if (CODE_FILE_CREATE_FOLDER_FULL.equals(errorCode, ignoreCase = true)) {
                log.w("FileCreateOperation", "< createFinalize(): 413, 2310: Folder full")
                throw DvtException(
                    "err_folder_full",
                    "createFinalize got HTTP Status 413 with DV Error Code 2310. Folder is full!"
                )
            } else if (CODE_FILE_CREATE_QUOTA_EXCEEDED.equals(errorCode, ignoreCase = true)) {
                log.w("FileCreateOperation", "createFinalize(): Got 413, 2300: Quota Full")
                throw DvtException(
                    "err_user_quota_exceeded",
                    "createFinalize got HTTP Status 413 with DV Error Code 2300. Quota exceeded!"
                )
            } else {
                log.w(
                    "FileCreateOperation",
                    "createFinalize(): Got 413, but 2310 is not found. Not cancelling the queue."
                )
                throw DvtException(
                    "err_io",
                    "Got 413 in createFinalize, skipping this item"
                )
            }
        } else {
            log.d("FileCreateOperation", "413: resEntity == null !!!")
        }
    }

    // HTTP_FORBIDDEN
    fun handleForbidden(errorCode: String?) {
        // Only 1078 clears progress; all other codes return, and the caller decides what to do.
        if (CODE_FILE_CREATE_INVALID_KEY.equals(errorCode, ignoreCase = true)) {
            log.w("FileCreateOperation", " 403 - 1078 Invalid resulting key specified for the file")
            throw DvtException().also { it.code = "err_clear_progress_db" }
        }
    }

    // HTTP_BAD_REQUEST
    fun handleBadRequest(errorCode: String?) {
        // Three codes throw err_clear_progress_db. Null and any other code return, and both
        // callers then treat the 400 as retriable.
        if (errorCode != null) {
            if (CODE_Q_CANCEL.equals(errorCode, ignoreCase = true)) {
                log.w(
                    "FileCreateOperation",
                    " 400 - 1069 Either the client specified wrong request-parameters or an internal-error occurred "
                )
                throw DvtException().also { it.code = "err_clear_progress_db" }
            } else if (CODE_UPLOAD_FINALIZE_INVALID_STREAM.equals(errorCode, ignoreCase = true)) {
                log.w(
                    "FileCreateOperation",
                    " 400 - 2216 File stream sent was invalid, clearing db after 1 retry attempt"
                )
                throw DvtException().also { it.code = "err_clear_progress_db" }
            } else if (CODE_FINALIZE_MALFORMED.equals(errorCode, ignoreCase = true)) {
                log.w(
                    "FileCreateOperation",
                    " 400 - 2206 Covers a range of errors arising from an invalid body when calling, clearing db after 1 retry attempt"
                )
                throw DvtException().also { it.code = "err_clear_progress_db" }
            }
        }
    }

    companion object {
        /**
         * Compared against response codes in createFile and handleErrorCode; 202 is the status
         * that leads to job polling.
         */
        private const val HTTP_FORBIDDEN = 403
        private const val HTTP_BAD_REQUEST = 400
        private const val HTTP_NOT_FOUND = 404
        private const val HTTP_CONFLICT = 409
        private const val HTTP_GONE = 410
        private const val HTTP_STREAM_TOO_LARGE = 413
        private const val HTTP_OK = 200
        private const val HTTP_CREATED = 201
        private const val HTTP_JOB_CREATED = 202

        /**
         * Server error codes as strings, compared ignoring case against the code read from the
         * error body.
         */
        private const val CODE_FILE_CREATE_FOLDER_FULL = "2310"
        private const val CODE_FILE_CREATE_QUOTA_EXCEEDED = "2300"
        private const val CODE_FILE_CREATE_INVALID_KEY = "1078"
        private const val CODE_FINALIZE_MALFORMED = "2206"
        private const val CODE_UPLOAD_FINALIZE_INVALID_STREAM = "2216"
        private const val CODE_Q_CANCEL = "1069"
        private const val CODE_REPO_NOT_FOUND = "2100"
        private const val CODE_CHUNK_FINALIZE_NO_PRECHUNK_TOKEN = "2113"
        private const val CODE_FILE_UPDATE_INTEGRITY_VIOLATION = "2301"
        private const val CODE_CONTENT_GONE = "2002"
    }
}
