/*
 * Assembles the HTTP pieces for sending files to a remote repository: header maps carrying a
 * client timezone string, upload URLs under the configured base URL, and multipart parts or bodies
 * whose part filenames are Base64-encoded. buildMultipartBody is the main path. It picks an
 * extension, checks that the final file exists, resolves a part name and media type, and adds the
 * file part. When the request item carries a content-create request, it adds a second part
 * streamed through the media store helper. Feature flags choose the conflict-solve query value in
 * URLs and whether a keep-alive header is added.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport

import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.minonia.android.extensions.normalizeExtension
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.model.MetadataResult
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder
import com.minonia.mockable.google.gson.GsonFactory
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * dvtConfigurable supplies baseUrl for the URL builders and, once cast to DvtConfigurableImpl, the
 * content resolver and log used for MIME lookup.
 */
class RemoteFileRequestBuilder @Inject constructor(
    val converter: Converter,
    val log: Log,
    private val requestHeaderBuilder: RequestHeaderBuilder,
    val dvtConfigurable: DvtConfigurable,
    private val featureManager: FeatureManager,
    private val dvtMediaStoreHelper: DvtMediaStoreHelper,
    private val gsonFactory: GsonFactory,
) {
    /**
     * Wraps the JSON as a part named files, using the item's file name unencoded as the filename;
     * the JSON is encoded as UTF-8, so non-ASCII values survive.
     */
    internal fun buildJsonPart(fileRequestItem: FileRequestItem, data: JsonObject) =
        MultipartBody.Part.createFormData(
            "files", fileRequestItem.fileName,
            Gson().toJson(data).toByteArray(StandardCharsets.UTF_8)
                .toRequestBody("application/vnd.bridato.dv-1.29+json".toMediaTypeOrNull())
        )

    /**
     * readLimit and readOffset must be non-null, or the !! throws NullPointerException before any
     * part is built. A null content type reaches the helper as an empty MIME string. The filename
     * is Base64 with NO_WRAP, so a long name does not break the header line.
     */
    @Throws(DvtException::class)
    internal fun buildMediaPart(
        fileRequestItem: FileRequestItem,
        name: String,
        readLimit: Long?,
        readOffset: Long?,
    ) = MultipartBody.Part.createFormData(
        name,
        Base64.encodeToString(fileRequestItem.fileName.toByteArray(), Base64.NO_WRAP),
        dvtMediaStoreHelper.createRequestBody(
            fileRequestItem,
            fileRequestItem.contentType?.mimeType ?: "",
            readLimit!!,
            readOffset!!
        )
    )

    /**
     * Each call returns a new map, so a caller can add entries without affecting other requests.
     */
    fun buildHeaders(authorizationCookie: Boolean) =
        HashMap<String, String>().apply {
            put("X-Vault-Client-Timezone", getGmtOffset())
            requestHeaderBuilder.addRequestHeaders(this, authorizationCookie)
        }

    /**
     * Same as buildHeaders, plus a keep-alive entry that is present only while the
     * hybridConnectionType feature is on; the flag is read again on each call.
     */
    internal fun buildHybridHeaders(authorizationCookie: Boolean) =
        HashMap<String, String>().apply {
            put("X-Vault-Client-Timezone", getGmtOffset())
            if (featureManager.isFeatureEnabled(FeatureIdentifier("hybridConnectionType"))) {
                put("nrp#hybrid_keep_alive", "true")
            }
            requestHeaderBuilder.addRequestHeaders(this, authorizationCookie)
        }

    /**
     * Throws DvtException before adding any part if the file at metadataResult.fileName is
     * missing. Otherwise the body has one file part, or two when contentCreateRequest is set.
     */
    @Throws(DvtException::class)
    fun buildMultipartBody(
        fileRequestItem: FileRequestItem,
        metadataResult: MetadataResult,
    ): MultipartBody =
        MultipartBody.Builder().apply {
            // Both are assigned in each branch of the extension check below before the file part
            // uses them.
            var name: String
            var type: String

            // Returns the text after the last dot only when the dot is not the first character and
            // at least two characters follow it: photo.jpg gives jpg and a.gz gives gz, but a.c,
            // .profile and readme give an empty string.
            fun getExtension(fileName: String): String {
                var extension = ""
                val lastDot = fileName.lastIndexOf('.')
                if (lastDot in 1 until fileName.length - 2) {
                    extension = fileName.substring(lastDot + 1)
                }
                return extension
            }

            val originalFileName = fileRequestItem.fileName
            // The final name's extension wins when it has one, and the original's is only a
            // fallback: original clip.mov with final clip.mp4 gives mp4.
            var extension = getExtension(originalFileName)
            val finalFileName = metadataResult.fileName
            getExtension(finalFileName).let {
                if (it.isNotEmpty()) {
                    extension = it
                }
            }
            File(finalFileName).also { finalFile ->
                if (!finalFile.exists()) {
                    log.debug(
                        "com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder",
                        "< createFinalize(): ModelException.ERR_FILE_NOT_FOUND",
                    )
                    throw DvtException(
                        "err_filenotfound",
                        "File not found: ${finalFile.absolutePath}"
                    )
                }
                // Only a lowercase xml extension takes this branch; XML or Xml fall through to the
                // MIME lookup and are named by checksum instead of files.
                if (extension == "xml") {
                    name = "files"
                    type = "application/vnd.bridato.dv-1.0+xml"
                } else {
                    name = metadataResult.checksum
                    val fileUri = Uri.fromFile(finalFile)
                    // Requires the injected DvtConfigurable to be a DvtConfigurableImpl; any other
                    // implementation throws ClassCastException here.
                    val apiConfigManager = (dvtConfigurable as DvtConfigurableImpl).apiConfigManager
                    // The content resolver is asked first, the extension map only when it has no answer
                    var mimeType: String? = try {
                        apiConfigManager.contentResolver.getType(fileUri)
                    } catch (throwable: Throwable) {
                        // The failure is logged and turned into null, so the extension map still
                        // gets its turn.
                        apiConfigManager.log.error("ApiConfigManager", "cr, e: %s ", throwable)
                        null
                    }
                    if (mimeType == null) {
                        try {
                            mimeType = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(extension.normalizeExtension())
                        } catch (throwable: Throwable) {
                            apiConfigManager.log.error("ApiConfigManager", "MTM, e: %s", throwable)
                        }
                    }
                    // Worked case: for clip.3gp a resolver answer of video/3gpp is cleared, and
                    // since the table below has no 3gp row, the part is sent as
                    // application/octet-stream.
                    if ("application/ogg" == mimeType) {
                        mimeType = "audio/ogg"
                    } else if ("video/3gpp".equals(mimeType, ignoreCase = true)
                        || "audio/3gpp".equals(mimeType, ignoreCase = true)
                        || "3gp".equals(extension, ignoreCase = true)
                    ) {
                        // A 3gpp type is dropped and resolved again from the extension below.
                        mimeType = null
                    }
                    // Any extension not listed falls to application/octet-stream, so after this
                    // block mimeType is never null and the !! below cannot throw.
                    if (mimeType == null && "txt".equals(extension, ignoreCase = true)) {
                        mimeType = "text/plain"
                    } else if (mimeType == null) {
                        mimeType = when {
                            "jpg".equals(extension, ignoreCase = true)
                                    || "jpeg".equals(extension, ignoreCase = true) -> "image/jpeg"
                            "png".equals(extension, ignoreCase = true) -> "image/png"
                            "heic".equals(extension, ignoreCase = true) -> "image/heic"
                            "avi".equals(extension, ignoreCase = true) -> "video/x-msvideo"
                            "pdf".equals(extension, ignoreCase = true) -> "application/pdf"
                            "doc".equals(extension, ignoreCase = true) -> "application/msword"
                            "mp3".equals(extension, ignoreCase = true) -> "audio/mpeg"
                            "xml".equals(extension, ignoreCase = true) -> "text/xml"
                            "wav".equals(extension, ignoreCase = true) -> "audio/x-wav"
                            "txt".equals(extension, ignoreCase = true) -> "text/plain"
                            "xls".equals(extension, ignoreCase = true) -> "application/msexcel"
                            "xlsx".equals(extension, ignoreCase = true) ->
                                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                            "ppt".equals(extension, ignoreCase = true)
                                    || "pot".equals(extension, ignoreCase = true)
                                    || "pps".equals(extension, ignoreCase = true) -> "application/vnd.ms-powerpoint"
                            "html".equals(extension, ignoreCase = true)
                                    || "htm".equals(extension, ignoreCase = true) -> "text/html"
                            "mp4".equals(extension, ignoreCase = true) -> "video/mp4"
                            "gif".equals(extension, ignoreCase = true) -> "image/gif"
                            else -> "application/octet-stream"
                        }
                    }
                    type = mimeType!!
                }
                // OkHttp reads the file itself when the request is written, not here.
                val finalRequestBody = RequestBody.create(type.toMediaTypeOrNull(), finalFile)
                // The filename is Base64 of the final path string, not of the item's original
                // name.
                addFormDataPart(
                    name, Base64.encodeToString(finalFileName.toByteArray(), Base64.NO_WRAP),
                    finalRequestBody
                )
                // The second part reuses the checksum as its name and the media type just
                // resolved, passing -1 and 0 as limit and offset. For xml files the first part is
                // named files while this one is named by checksum.
                if (fileRequestItem.contentCreateRequest != null) {
                    addFormDataPart(
                        metadataResult.checksum,
                        Base64.encodeToString(finalFileName.toByteArray(), Base64.NO_WRAP),
                        dvtMediaStoreHelper.createRequestBody(
                            fileRequestItem, type,
                            -1, 0
                        )
                    )
                }
            }
        }.build()

    /**
     * Formats the default timezone's offset at the current instant, so daylight saving is
     * included: +19800000 ms gives GMT+5:30, -18000000 ms gives GMT-5, and zero gives GMT+0.
     */
    fun getGmtOffset(): String {
        val cal = TimeZone.getDefault()
        val offset = cal.getOffset(System.currentTimeMillis())

        val hrs = abs(offset)
        val hours = TimeUnit.MILLISECONDS.toHours(hrs.toLong())
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(hrs.toLong() - TimeUnit.HOURS.toMillis(hours))
        var gmtOffset = if (offset < 0) "-" else "+"
        log.debug(
            "com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder",
            "milliseconds: %d, hrs: %d, minutes: %d", offset, hours, minutes
        )
        // Minutes are zero-padded to two digits under Locale.US, so the digits stay ASCII whatever
        // the device locale.
        gmtOffset =
            if (minutes == 0L) "GMT$gmtOffset$hours" else String.format(Locale.US, "GMT%s%d:%02d", gmtOffset, hours, minutes)
        return gmtOffset
    }

    /**
     * Produces baseUrl +
     * user/<nodeId>/repository/<repositoryName>/file/background?conflictSolve=copy or
     * copyIfDifferent. baseUrl must end with a slash, and both ids are appended without URL
     * encoding.
     */
    fun buildBackgroundUploadUrl(
        repositoryName: String,
        nodeId: String,
    ) = StringBuilder(dvtConfigurable.baseUrl)
        .append("user/").append(nodeId).append("/repository/").append(repositoryName)
        .append("/file/background")
        .append(
            if (featureManager.isFeatureEnabled(FeatureIdentifier("copyIfDifferentEnabled"))) {
                "?conflictSolve=copyIfDifferent"
            } else {
                "?conflictSolve=copy"
            }
        )
        .toString()

    /**
     * Same layout as buildBackgroundUploadUrl, but ending in /file, with asyncSupported=true after
     * the conflict-solve value in both feature states.
     */
    fun buildUploadUrl(
        repositoryName: String,
        nodeId: String,
    ) = StringBuilder(dvtConfigurable.baseUrl)
        .append("user/").append(nodeId).append("/repository/").append(repositoryName)
        .append("/file")
        .append(
            if (featureManager.isFeatureEnabled(FeatureIdentifier("copyIfDifferentEnabled"))) {
                "?conflictSolve=copyIfDifferent&asyncSupported=true"
            } else {
                "?conflictSolve=copy&asyncSupported=true"
            }
        )
        .toString()

}
