/*
 * Builds the FileCreateModel request body for uploading the file described by a FileRequestItem.
 * It sets the name, checksum, comma-joined content tokens, parent folder, size and two attribute
 * maps. System attributes start as a copy of the item's own and gain the MIME type. Client
 * attributes may gain capture and creation dates when the timeline flag is on, and a collage
 * marker read from the file's EXIF user comment. IllegalArgument, FileNotFound and IO exceptions
 * raised while building are rethrown as DvtException with a short error code.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.data

import android.content.res.Resources
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.garvimex.android.R
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import java.io.FileNotFoundException
import java.io.IOException
import java.text.ParseException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class FileCreateModelMapper @Inject constructor(
    private val resources: Resources,
    private val dvtConfigurable: DvtConfigurable,
    private val security: Security,
    private val stringToDateConverter: StringToDateConverter,
    private val log: Log,
    private val mediaStoreHelper: DvtMediaStoreHelper,
    @Named(value = "shouldUseTimelineLib")
    private val shouldUseTimelineLib: Boolean
) {

    /**
     * A null item.fileName throws NullPointerException at the applyCollageAttributes call, and
     * none of the catch blocks below wrap that exception.
     */
    @Throws(DvtException::class)
    suspend fun createFromMetadata(item: FileRequestItem): FileCreateModel {
        // Becomes clientAttributes; putDateAttributes and applyCollageAttributes are the only
        // writers.
        val headers = mutableMapOf<String, String>()
        try {
            val filePath: String? = item.fileName
            val fileUri: Uri = item.uri
            val fileName = Path.retrieveFileNameFromPath(filePath)
            val size = item.contentType?.size
            // Entries are added to a new map, so the item's own systemAttributes map is not
            // changed.
            val systemAttributes: MutableMap<String, String> = mutableMapOf<String, String>().apply { putAll(item.systemAttributes) }
            item.contentType?.mimeType?.let { systemAttributes["Mime-Type"] = it }
            // The cast throws ClassCastException if the injected DvtConfigurable is another
            // implementation; with the flag off the date stays null and no date headers are added.
            val captureDate = if (shouldUseTimelineLib) {
                (dvtConfigurable as DvtConfigurableImpl).findEarliestValidDate(item, false)
            }
            else {
                null
            }
            putDateAttributes(shouldUseTimelineLib, captureDate, headers)

            // The parsed date is not used; an unparseable date is only logged
            captureDate?.let { date ->
                try {
                    stringToDateConverter.parseDate(date)
                } catch (e: ParseException) {
                    log.e(className, "Exception while parsing the Date ", e)
                }
            }

            val networkImageQuality: String? = null
            networkImageQuality?.let { systemAttributes["Real-Network-Image-Quality"] = it }

            // The EXIF lookup receives the uri and the path; either may be what locates the file.
            applyCollageAttributes(filePath = filePath!!, fileUri = fileUri, headers = headers)
            // A checksum already on the item is used as is; the file is only read to compute one
            // when it is null.
            val checksum = item.checksum ?: getChecksum(fileUri = fileUri, filePath = filePath)
            val contentTokens = joinContentTokens(item = item)
            val uploadFolderPath = getUploadFolderPath(item)

            return FileCreateModel(
                name = fileName,
                checksum = checksum,
                contentToken = contentTokens,
                parentPath = uploadFolderPath,
                size = size,
                systemAttributes = systemAttributes,
                clientAttributes = headers
            )
        } catch (e: IllegalArgumentException) {
            // Only this branch passes the original exception on as the cause.
            throw DvtException(
                "err_illegalargument", e.message, e
            )
        } catch (e: FileNotFoundException) {
            throw DvtException(
                "err_filenotfound", e.message
            )
        } catch (e: IOException) {
            throw DvtException(
                "err_io", e.message
            )
        }
    }

    private fun getChecksum(fileUri: Uri, filePath: String?): String {
        log.d(className, "getChecksum")
        return security.generateChecksum(fileUri, filePath)
    }

    /**
     * A non-empty parentPath wins. Otherwise, with an index of 0 the result is "/" plus the
     * configured folder; with an index of 2 it is "/" plus the folder plus the resource-formatted
     * suffix for 2.
     */
    private fun getUploadFolderPath(item: FileRequestItem): String {
        val path = item.parentPath
        return if (path.isNullOrEmpty()) {
            val uploadFolder = (dvtConfigurable as DvtConfigurableImpl)
                .apiConfigManager.uploadFolder
            val uploadFolderIndex =
                (dvtConfigurable.preferencesEndPoint as PreferencesEndPointImpl)
                    .getInt2("upload_folder_index", 0)
            val uploadFolderIndexStr: String =
                if (uploadFolderIndex > 0) resources.getString(R.string.dvt_upload_folder_suffix_format, uploadFolderIndex)
                else ""
            "/$uploadFolder$uploadFolderIndexStr"
        } else {
            path
        }
    }

    private fun applyCollageAttributes(
        filePath: String,
        fileUri: Uri,
        headers: MutableMap<String, String>
    ) {
        log.d(
            className, "getting ExifInterface - filePath: %s - Uri: %s", filePath, fileUri
        )
        // Any exception is logged and treated as no EXIF data, so an unreadable file only skips
        // the collage check instead of failing the mapping.
        val exifInterface = try {
            mediaStoreHelper.getExifInterface(uri = fileUri, filePath = filePath)
        } catch (ex: Exception) {
            log.w(className,
                "fetchEXIFFromFile got an IOException - %s", ex.message)
            null
        }
        val userComment = exifInterface?.getAttribute(ExifInterface.TAG_USER_COMMENT)
        // Case-insensitive, so "rt_collage" also marks the upload as a collage.
        if (!userComment.isNullOrEmpty() && userComment.equals("RT_COLLAGE", true)) {
            log.d(className, "collage setting client attr")
            headers["Meta-Type"] = "Realtimes-Photo-Collage"
        }
    }

    companion object {
        private val className = FileCreateModelMapper::class.java.simpleName

        /**
         * For tokens ["a", "b"] this gives "a,b"; an empty list gives "".
         */
        private fun joinContentTokens(item: FileRequestItem): String {
            return item.contentTokens.joinToString(",")
        }

        private fun putDateAttributes(shouldUseTimelineLib: Boolean,
                                      captureDate: String?,
                                      headers: MutableMap<String, String>) {
            // Both headers get the same value; a null or empty date adds neither.
            if (shouldUseTimelineLib && !captureDate.isNullOrEmpty()) {
                headers["Creation-Date"] = captureDate
                headers["Capture-Date"] = captureDate
            }
        }
    }

}
