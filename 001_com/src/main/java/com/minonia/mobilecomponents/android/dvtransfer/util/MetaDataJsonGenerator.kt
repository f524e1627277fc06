/*
 * Builds the JSON body that describes one file for an asynchronous create: its name, parent path,
 * size, checksum, system attributes and client attributes, wrapped in a files/file envelope with
 * namespace prefixes. The single suspend method reads the FileRequestItem, takes the upload folder
 * and a resource flag from the configuration, and asks the media store whether the item is a
 * collage photo. It then nests JsonObjects in an XML-shaped layout, where "$" holds a value and
 * "@"-prefixed keys hold attributes. Date attributes are added only when the injected
 * shouldUseTimelineLib flag is true.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridato.syncdrive.android.model.R
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import java.text.ParseException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Singleton built by injection; every call reads the injected collaborators and flag but keeps no
 * state of its own between calls.
 */
@Singleton
class MetaDataJsonGenerator
@Inject
constructor(
    private val log: Log,
    private val dvtConfigurable: DvtConfigurable,
    private val mediaStoreHelper: DvtMediaStoreHelper,
    private val stringToDateConverter: StringToDateConverter,
    @param:Named("shouldUseTimelineLib") private val shouldUseTimelineLib: Boolean
) {

    /**
     * Creates the JSON metadata for an asynchronous file create
     *
     * @param item Object of file request item
     * @param uploadSuffix Appended to the upload folder when the item has no parent path
     * @param checksum File's checksum
     * @param fileSize File's size
     * @return JsonObject containing metadata information
     */
    @Throws(DvtException::class)
    suspend fun generateJsonMetaDataForAsyncFileCreate(
        item: FileRequestItem,
        uploadSuffix: String,
        checksum: String,
        fileSize: Long
    ): JsonObject {
        // Every exception thrown while building, including a failed cast or a null asserted with
        // !!, is rethrown as DvtException with code "err_io" and the original message.
        return try {
            // The configuration must be a DvtConfigurableImpl, because the upload folder, the
            // resources and findEarliestValidDate come from it; any other implementation throws
            // ClassCastException, which becomes a DvtException.
            val dvtConfigurableImpl = dvtConfigurable as DvtConfigurableImpl
            // Prefix-to-namespace map, placed under "@xmlns" next to the file entry.
            val rootNamespacesJsonObject =
                JsonObject().apply {
                    addProperty("dvi", "http://internal.dv.bridato.com/ns/1.0")
                    addProperty("$", "http://dv.bridato.com/ns/1.0")
                    addProperty("a", "http://alternate.bridato.com/ns/1.0")
                }
            // True only for an image MIME type that the media store helper also reports as a
            // realtime collage; it controls both the timeline expectation and the Meta-Type client
            // attribute.
            val isPhoto =
                item.contentType?.mimeType?.startsWith("image/", ignoreCase = true) == true &&
                    MetaDataXMLGenerator.isRealtimeCollage(log, mediaStoreHelper, item.fileName, item.uri)
            val fileJsonObject =
                JsonObject().apply {
                    // A file name that yields no name part throws here and aborts the whole
                    // request.
                    val fileNamePath = Path.retrieveFileNameFromPath(item.fileName)!!
                    add(
                        "name",
                        JsonObject().apply {
                            addProperty("$", fileNamePath)
                        }
                    )
                    val parentPath = item.parentPath ?: ""
                    var parentPathFound = true
                    if (parentPath.isNullOrEmpty()) {
                        parentPathFound = false
                    }
                    // An empty or missing parent path falls back to the upload folder plus suffix,
                    // e.g. folder "Uploads" and suffix "/x" give "/Uploads/x".
                    val relativePath = if (parentPathFound) {
                            parentPath
                        } else {
                            "/" + dvtConfigurableImpl.apiConfigManager.uploadFolder + uploadSuffix
                        }
                    add(
                        "parentPath",
                        JsonObject().apply {
                            addProperty("$", relativePath)
                        }
                    )
                    add(
                        "size",
                        JsonObject().apply {
                            // Size is sent as a decimal string, not a JSON number.
                            addProperty("$", fileSize.toString())
                        }
                    )
                    add(
                        "checksum",
                        JsonObject().apply {
                            addProperty("$", checksum)
                        }
                    )

                    // Order in the array is Mime-Type first, then the item's own system attributes
                    // in their iteration order, then any date attributes.
                    val systemAttributes =
                        JsonArray().apply {
                            // Add MIME type
                            val list = item.contentType
                            if (list != null) {
                                val mimeType = list.mimeType
                                if (!mimeType.isNullOrEmpty()) {
                                    add(buildNamedValue("Mime-Type", mimeType))
                                }
                            }

                            // Process all other system attributes
                            item.systemAttributes.forEach { (name, value) ->
                                log.d(
                                    TAG,
                                    "generateJsonMetaDataForAsyncFileCreate, setSystemAttributeValue($name, $value)"
                                )
                                // A null attribute name or value throws here, so the request fails
                                // instead of sending an incomplete pair.
                                add(buildNamedValue(name!!, value!!))
                            }

                            var earliestDate: String? = null
                            if (shouldUseTimelineLib) {
                                // False only when the item is a collage photo and the server
                                // resource flag is off; every other item asks for a timeline date.
                                val isTimeLineExpected =
                                    (dvtConfigurableImpl.apiConfigManager.resources.getBoolean(R.bool.is_server_expecting_timeline_date) || !isPhoto)
                                log.d(TAG, "isServerExpecting: %b - Edit Photo: %s", isTimeLineExpected, isPhoto)
                                earliestDate = dvtConfigurableImpl.findEarliestValidDate(item, isTimeLineExpected)
                                if (!earliestDate.isNullOrEmpty()) {
                                    val isVideo =
                                        item.contentType?.mimeType?.startsWith("video/", ignoreCase = true) == true
                                    // Videos carry the same earliest date as both Creation-Date
                                    // and Capture-Date; every other type gets Creation-Date only.
                                    if (isVideo) {
                                        add(buildNamedValue("Creation-Date", earliestDate))
                                        add(buildNamedValue("Capture-Date", earliestDate))
                                    } else {
                                        log.d(TAG, "Non video - included Creation-Date attributes.")
                                        add(buildNamedValue("Creation-Date", earliestDate))
                                    }
                                }
                            }

                            // The parsed date is not kept, and a ParseException is only logged, so
                            // a date string that will not parse still goes into the request.
                            earliestDate?.let {
                                try {
                                    stringToDateConverter.parseDate(earliestDate)
                                } catch (e: ParseException) {
                                    log.e(TAG, "Exception while parsing the Date ", e)
                                }
                            }

                            val networkImageQuality: String? = null
                            if (networkImageQuality != null) {
                                add(buildNamedValue("Real-Network-Image-Quality", networkImageQuality))
                            }
                        }
                    add("systemAttribute", systemAttributes)

                    // Handle photo metadata
                    val clientAttributes =
                        JsonArray().apply {
                            // The client attribute array stays empty unless the item is a collage
                            // photo.
                            if (isPhoto) {
                                add(buildNamedValue("Meta-Type", "Realtimes-Photo-Collage"))
                            }
                        }
                    add("clientAttribute", clientAttributes)
                }
            // Result shape: {"files": {"@xmlns": {...}, "file": {...}}}.
            JsonObject().apply {
                add(
                    "files",
                    JsonObject().apply {
                        add("@xmlns", rootNamespacesJsonObject)
                        add("file", fileJsonObject)
                    }
                )
            }
        } catch (e: Exception) {
            throw DvtException("err_io", e.message)
        }
    }

    companion object {
        private val TAG = "MetaDataJsonGenerator"

        private fun buildNamedValue(attributeName: String, value: String): JsonObject {
            return JsonObject().apply {
                addProperty("@name", attributeName)
                addProperty("$", value)
            }
        }
    }
}
