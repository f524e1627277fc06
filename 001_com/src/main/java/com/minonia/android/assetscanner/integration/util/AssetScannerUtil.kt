package com.minonia.android.assetscanner.integration.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDtoImpl
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils

import java.io.IOException
import java.util.regex.Pattern

import javax.inject.Inject

/**
 * The companion's builder takes an instance of this class as an argument and reads its log,
 * storage and descriptionItemBuilder from it.
 */
open class AssetScannerUtil @Inject constructor(
    val descriptionItemBuilder: DescriptionItemBuilder,
    val storage: Storage,
    val log: Log,
) {

    companion object {
        const val TAG = "AssetScannerUtil"

        @JvmStatic
        fun closeCursor(cursor: Cursor?) {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }

        @JvmStatic
        fun buildDescriptionItem(
            assetScannerUtil: AssetScannerUtil,
            syncQueryDto: ListQueryDto,
            folderItem: FolderItem,
        ): DescriptionItem? {
            val logger = assetScannerUtil.log
            val tag = TAG
            try {
                // The cast throws ClassCastException for any other ListQueryDto implementation;
                // the generic catch below logs it and the method returns null.
                val isMovie = (syncQueryDto as QueryDtoImpl).name == "MOVIE"
                val storage = assetScannerUtil.storage
                val idQuery = ListQueryDto.QueryDensity.ID_QUERY
                val fullQuery = ListQueryDto.QueryDensity.FULL_QUERY
                val slimQuery = ListQueryDto.QueryDensity.SLIM_QUERY
                val descriptionItemBuilder = assetScannerUtil.descriptionItemBuilder
                // A movie query whose density is not slim, full or id returns null here and does
                // not fall through to the DOCUMENT check.
                if (isMovie) {
                    return if ((syncQueryDto as ListQueryDto).density == slimQuery) {
                        descriptionItemBuilder.buildMovieItemFromFile(folderItem)
                    } else if (syncQueryDto.density == fullQuery) {
                        descriptionItemBuilder.buildMovieItemFromMediaStore(folderItem, storage)
                    } else if (syncQueryDto.density == idQuery) {
                        descriptionItemBuilder.buildMovieItem(folderItem)
                    } else {
                        null
                    }
                } else {
                    // The song and picture branches return only when the density matches;
                    // otherwise control falls to the DOCUMENT check, which fails for those names,
                    // so the result is null.
                    if (syncQueryDto.name == "SONG") {
                        if ((syncQueryDto as ListQueryDto).density == slimQuery) {
                            return DescriptionItemBuilder.createSongItem(folderItem)
                        } else if (syncQueryDto.density == fullQuery) {
                            return descriptionItemBuilder.buildSongItemWithAlbum(folderItem, assetScannerUtil)
                        } else if (syncQueryDto.density == idQuery) {
                            return DescriptionItemBuilder.populateSongItem(folderItem)
                        }
                    }
                    if (syncQueryDto.name == "PICTURE") {
                        if ((syncQueryDto as ListQueryDto).density == slimQuery) {
                            return descriptionItemBuilder.buildPictureItemFromFile(folderItem)
                        } else if (syncQueryDto.density == fullQuery) {
                            // Full picture queries use this class's own builder instead of
                            // DescriptionItemBuilder, which adds the screenshot status and the
                            // scan-path source.
                            return assetScannerUtil.buildPictureDescriptionItem(
                                folderItem,
                                syncQueryDto,
                            )
                        } else if (syncQueryDto.density == idQuery) {
                            return descriptionItemBuilder.buildPictureItem(folderItem)
                        }
                    }
                }
                // DOCUMENT ignores density, so every density builds the same document item.
                if (syncQueryDto.name == "DOCUMENT") {
                    return descriptionItemBuilder.buildDocumentItem(folderItem)
                }
            } catch (se: SecurityException) {
                (logger as LogImpl).error(tag, "securityException :", se)
            } catch (iae: IllegalArgumentException) {
                (logger as LogImpl).error(tag, "illegalArgumentException :", iae)
            } catch (e: Exception) {
                (logger as LogImpl).error(tag, "exception :", e)
            }
            // Reached when the name matches none of the four types, when a song or picture density
            // is not handled, or after an exception has been logged; callers must handle null.
            return null
        }

        @JvmStatic
        fun findFileStatus(listAttribute: MutableList<Attribute>): String? {
            // Returns the value of the first attribute named file_status whose value is a String.
            // A file_status with a non-String value is skipped, and if none is found the result is
            // null.
            return listAttribute.find { it.name == "file_status" && it.value is String }?.value as? String
        }

        @JvmStatic
        fun resolveFilePath(context: Context, path: String, type: String?): String? {
            var resolvedPath: String? = null
            if (type == "DOCUMENT" || MediaStoreUtils.isExternalStorageScoped()) {
                return path
            } else if (!path.startsWith("content://")) {
                resolvedPath = path
                if (resolvedPath.startsWith("file://")) {
                    resolvedPath = path.substring(7)
                    resolvedPath = Uri
                        .decode(resolvedPath)
                }
            } else {
                val queryUri = Uri.parse(path)
                val c = context.contentResolver.query(
                    queryUri,
                    arrayOf(MediaStore.MediaColumns.DATA),
                    null,
                    null,
                    null,
                )
                try {
                    resolvedPath = if (c != null && c.count > 0) {
                        c.moveToFirst()
                        val columnIndex = c.getColumnIndex(MediaStore.MediaColumns.DATA)
                        c.getString(columnIndex)
                    } else {
                        null
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading the column throws.
                    closeCursor(c)
                }
            }
            return resolvedPath
        }
    }

    fun buildPictureDescriptionItem(
        item: FolderItem,
        request: ListQueryDto,
        ): PictureDescriptionItem {
        val descriptionItem = PictureDescriptionItem()
        DescriptionItemBuilder.getAttributeValue(
            "orientation",
            item.attributes,
        )
        descriptionItem.identifier = DescriptionItemBuilder.getIdentifierAsLong(item)
        descriptionItem.contentUrl = DescriptionItemBuilder.getUriString(item)
        descriptionItem.idPathFile =
            DescriptionItemBuilder.getAttributeValue("idPathFile", item.attributes)
        descriptionItem.description =
            DescriptionItemBuilder.getAttributeValue("title", item.attributes)
        descriptionItem.name = item.name
        descriptionItem.date = item.date
        DescriptionItemBuilder.populateCommonFields(descriptionItem, item)

        // Screenshots: PNGs are flagged "1", JPEGs only when date taken or geolocation is missing
        val uriString = descriptionItem.contentUrl
        val tag = ScreenshotsIdentifier.TAG
        val screenshotsIdentifier = descriptionItemBuilder.screenshotsIdentifier
        val logger = screenshotsIdentifier.log
        if (uriString != null) {
            // Java-style split, trailing empty parts are dropped
            val parts = Pattern.compile("file://").split(uriString)
            val filePath = if (parts.size >= 2) parts[1] else uriString
            // Only paths whose first segment begins with Screenshot, ignoring case, are checked
            // further; /Screenshots/a.png matches too.
            if (filePath.startsWith("/Screenshot", ignoreCase = true)) {
                val dotIndex = uriString.lastIndexOf('.')
                // The extension is taken from the whole URI string after its last dot, and only
                // when at least two characters follow that dot: a.png gives png, while x.p gives
                // an empty extension and so status 0.
                val extension = if (dotIndex > 0 && dotIndex < uriString.length - 2) {
                    uriString.substring(dotIndex + 1)
                } else {
                    ""
                }
                if (extension.equals("png", ignoreCase = true)) {
                    screenshotsIdentifier.updateStatus(descriptionItem, 1.toString())
                } else if (extension.equals("jpg", ignoreCase = true) || extension.equals("jpeg", ignoreCase = true)) {
                    // When idPathFile is present it is parsed as the media URI, which is passed to
                    // the Exif reader together with the file path. An IOException there is logged
                    // and treated as missing Exif data, so the status becomes 1.
                    val mediaUri = descriptionItem.getIdPathFile()
                    var longitude: String? = null
                    val uri = if (mediaUri != null) Uri.parse(mediaUri) else null
                    val exifInterface: ExifInterface? = try {
                        screenshotsIdentifier.mediaStoreHelper.getExifInterface(uri, filePath)
                    } catch (e: IOException) {
                        (logger as LogImpl).debug(tag, "exception getting Exif : $e")
                        null
                    }
                    val dateTime = exifInterface?.getAttribute("DateTime")
                    (logger as LogImpl).debug(tag, "hasValidDateTaken called with $dateTime")
                    // A missing or blank DateTime tag gives status 1 without reading the GPS tags.
                    if (dateTime != null && !dateTime.isBlank()) {
                        val latitude = exifInterface?.getAttribute("GPSLatitude")
                        if (exifInterface != null) {
                            longitude = exifInterface.getAttribute("GPSLongitude")
                        }
                        logger.debug(tag, "hasValidGeoLocation called with $latitude and $longitude")
                        // Status 0 needs both coordinates present, non-empty and not the literal
                        // string 0.0; a valid latitude with longitude 0.0 still gives 1.
                        if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty() &&
                            latitude != "0.0" && longitude != "0.0"
                        ) {
                            screenshotsIdentifier.updateStatus(descriptionItem, 0.toString())
                        } else {
                            screenshotsIdentifier.updateStatus(descriptionItem, 1.toString())
                        }
                    } else {
                        screenshotsIdentifier.updateStatus(descriptionItem, 1.toString())
                    }
                } else {
                    // Screenshot paths with any other extension get status 0.
                    screenshotsIdentifier.updateStatus(descriptionItem, 0.toString())
                }
            } else {
                screenshotsIdentifier.updateStatus(descriptionItem, 0.toString())
            }
        } else {
            // Items without a content URL get status 0.
            screenshotsIdentifier.updateStatus(descriptionItem, 0.toString())
        }
        // Runs on every path once the status is set, and is passed the content URL, which may be
        // null here.
        descriptionItemBuilder.scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(
            descriptionItem.contentUrl, descriptionItem,
        )
        return descriptionItem
    }
}
