package com.bridato.syncdrive.android.model.gui.description.local

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.extensions.normalize
import com.minonia.android.features.scanpathalbums.ScanPathAlbumSourceIdentifier
import com.minonia.android.features.screenshotsalbum.ScreenshotsIdentifier
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.bridato.syncdrive.android.network.repo.ContentType
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.storage.Storage
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils
import com.minonia.mockable.java.io.FileFactory
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DescriptionItemBuilder
@Inject
constructor(
    val log: Log,
    val fileFactory: FileFactory,
    val screenshotsIdentifier: ScreenshotsIdentifier,
    val scanPathAlbumSourceIdentifier: ScanPathAlbumSourceIdentifier,
    val mediaStoreHelper: MediaStoreHelper,
    val apiConfigManager: ApiConfigManager,
    val thumbnailLoader: ThumbnailLoader,
    val context: Context,
    val typeRecognized: TypeRecognized) {

    companion object {

        /**
         * An empty string form maps to null, so contentUrl is never set to an empty string here.
         */
        @JvmStatic
        fun getUriString(item: FolderItem): String? {
            val uri = item.uri
            if (!TextUtils.isEmpty(uri.toString())) {
                val contentUrlTemp: String = uri.toString()
                return contentUrlTemp
            } else {
                return null
            }
        }

        /**
         * Returns the first attribute with a matching name whose value is a String. A matching
         * attribute with a non-String value is skipped and later duplicates are still checked. An
         * empty list or no match gives null.
         */
        @JvmStatic
        fun getAttributeValue(attributeName: String, attrList: List<Attribute>): String? {
            for (attr: Attribute in attrList) {
                if (attributeName == attr.name) {
                    val ret: Any? = attr.value
                    if (ret is String) {
                        return ret
                    }
                }
            }
            return null
        }

        /**
         * Any identifier that is not a Long gives -1, so callers can test with 0 <= id. A boxed
         * Int such as 42 is not a Long and also gives -1.
         */
        @JvmStatic
        fun getIdentifierAsLong(item: FolderItem): Long {
            val identifier = item.identifier
            val ret = if (identifier is Long) (identifier as Long) else -1L
            return ret
        }

        /**
         * The content type takes the "mimeType" attribute, which may be null, and the item size.
         * Both fields are overwritten.
         */
        @JvmStatic
        fun populateCommonFields(item: DescriptionItem, folderItem: FolderItem) {
            val contentType =
                    ContentType(getAttributeValue("mimeType", folderItem.attributes),
                                folderItem.size)
            item.contentType = contentType
            item.size = folderItem.size
        }

        /**
         * Here we create a SongDescriptionItem and we set the contentUrl and name from the item
         * passed. And then call populateCommonFields to set the remaining attributes.
         */
        @JvmStatic
        fun createSongItem(item: FolderItem): SongDescriptionItem {
            val descriptionItem = SongDescriptionItem()
            descriptionItem.contentUrl = getUriString(item)
            descriptionItem.name = item.name
            populateCommonFields(descriptionItem, item)
            return descriptionItem
        }

        @JvmStatic
        fun populateSongItem(item: FolderItem) {
            val descriptionItem = SongDescriptionItem()
            val id = getIdentifierAsLong(item)
            descriptionItem.identifier = id
            populateCommonFields(descriptionItem, item)
        }
    }

    fun buildMovieItem(item: FolderItem): MovieDescriptionItem {
        val descriptionItem = MovieDescriptionItem()
        descriptionItem.identifier = getIdentifierAsLong(item)
        descriptionItem.contentUrl = getUriString(item)
        populateCommonFields(descriptionItem, item)
        // applyScanPathSourceAttribute reads contentUrl, so this call must stay after contentUrl
        // is set two lines above.
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(descriptionItem.contentUrl, descriptionItem)
        return descriptionItem
    }

    fun buildPictureItem(item: FolderItem): PictureDescriptionItem {
        val descriptionItem = PictureDescriptionItem()
        descriptionItem.identifier = getIdentifierAsLong(item)
        populateCommonFields(descriptionItem, item)
        descriptionItem.contentUrl = getUriString(item)
        // contentUrl is set on the line above and passed in here, so this call must stay after
        // that assignment.
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(descriptionItem.contentUrl, descriptionItem)
        return descriptionItem
    }

    fun buildMovieItemFromMediaStore(item: FolderItem, storage: Storage): MovieDescriptionItem {
        val descriptionItem = MovieDescriptionItem()
        val videoId = getIdentifierAsLong(item)
        val itemName = item.name
        val titleTemp = getAttributeValue("title", item.attributes)
        // The description falls back to the item name when there is no String "title" attribute.
        val title = titleTemp
                    if (title != null) {
                        descriptionItem.description = title
                    } else {
                        descriptionItem.description = itemName
                    }

        descriptionItem.contentUrl = getUriString(item)
        descriptionItem.identifier = videoId
        // Only non-negative ids get idPathFile. The -1 from getIdentifierAsLong marks a missing or
        // non-Long identifier, and idPathFile then keeps its default.
        if (0L <= videoId) {
            val externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val internalUri = storage.getContentUri(MediaStore.Video.Media::class.java)
            val pathFileUri = mediaStoreHelper.getMediaUri(externalUri, internalUri, videoId, true)
            descriptionItem.idPathFile = pathFileUri.toString()
        }
        descriptionItem.name = itemName

        descriptionItem.date = item.getDate()
        populateCommonFields(descriptionItem, item)
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(descriptionItem.contentUrl, descriptionItem)
        return descriptionItem
    }

    fun buildSongItemWithAlbum(item: FolderItem, assetScannerUtil: AssetScannerUtil): SongDescriptionItem {
        val descriptionItem = SongDescriptionItem()
        // The description comes only from "title" and stays null without it. There is no fallback
        // to the name.
        descriptionItem.description = getAttributeValue("title", item.attributes)
        getAttributeValue("artistName", item.attributes)
        getAttributeValue("duration", item.attributes)
        descriptionItem.contentUrl = getUriString(item)
        descriptionItem.name = item.name
        descriptionItem.extension = Path.retrieveExtension(item.name)
        descriptionItem.date = item.getDate()
        descriptionItem.idPathFile = getAttributeValue("idPathFile", item.attributes)
        val albumId = getAttributeValue("albumId", item.attributes)
        // The album lookup runs only when the "albumId" attribute is present.
        if (albumId != null) {
            val albumPathColumn = arrayOf("_id", "album_art")
            var cursor: Cursor? = null
            try {
                val idPathFile = getAttributeValue("idPathFile", item.attributes)
                // If albumId is present but the "idPathFile" attribute is not, this throws a
                // NullPointerException. The finally block still runs, with cursor still null.
                val isDefaultStorage = idPathFile!!.contains(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())
                // Paths under the external audio collection query the external albums table. Any
                // other path queries this storage's albums collection.
                val baseUriMedia = if (isDefaultStorage) {
                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
                } else {
                    assetScannerUtil.storage.getContentUri(MediaStore.Audio.Albums::class.java)
                }
                // albumId is bound as a selection argument rather than concatenated into the "_id
                // =?" clause.
                cursor = context.contentResolver
                        .query(baseUriMedia, albumPathColumn, "_id =?", arrayOf(albumId), null)
                if (cursor != null) {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        val mediUrl = cursor.getString(cursor.getColumnIndex("album_art"))
                    }
                }
            } finally {
                // This runs on every exit, including exceptions. cursor is null if the query was
                // never reached or returned null.
                AssetScannerUtil.closeCursor(cursor)
            }
        }
        populateCommonFields(descriptionItem, item)
        return descriptionItem
    }

    /**
     * Builds a MovieDescriptionItem for the given item unless its path is a directory.
     *
     * @param item
     * @return the MovieDescriptionItem, or null if the item's path is a directory.
     */
    fun buildMovieItemFromFile(item: FolderItem): MovieDescriptionItem? {
        val descriptionItem = MovieDescriptionItem()
        val itemPath: String = item.uri?.toString() ?: ""
        // An empty uri string counts as not a directory. Only a uri whose string names an existing
        // directory returns null.
        val isDir = if (TextUtils.isEmpty(itemPath)) false else File(itemPath).isDirectory
        return if (isDir) null else {
            descriptionItem.contentUrl = getUriString(item)
            descriptionItem.name = item.name
            populateCommonFields(descriptionItem, item)
            scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(descriptionItem.contentUrl, descriptionItem)
            descriptionItem
        }
    }

    /**
     * Builds a PictureDescriptionItem for the given item unless its path is a directory.
     *
     * @param item
     * @return the PictureDescriptionItem, or null if the item's path is a directory.
     */
    fun buildPictureItemFromFile(item: FolderItem): PictureDescriptionItem? {
        val descriptionItem = PictureDescriptionItem()
        val itemPath: String = item.uri?.toString() ?: ""
        // An empty uri string counts as not a directory. Only a uri whose string names an existing
        // directory returns null.
        val isDir = if (TextUtils.isEmpty(itemPath)) false else File(itemPath).isDirectory
        return if (isDir) null else {
            descriptionItem.contentUrl = getUriString(item)
            descriptionItem.name = item.name
            populateCommonFields(descriptionItem, item)
            scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(descriptionItem.contentUrl, descriptionItem)
            descriptionItem
        }
    }

    fun buildDocumentItem(item: FolderItem): DocumentDescriptionItem {
        val descriptionItem = DocumentDescriptionItem()
        // The identifier is set only when external storage is scoped. Otherwise it keeps its
        // default.
        val externalStorageScoped = MediaStoreUtils.isExternalStorageScoped()
        if (externalStorageScoped) {
            descriptionItem.name = item.name
            descriptionItem.identifier = getIdentifierAsLong(item)
            descriptionItem.idPathFile = getAttributeValue("idPathFile", item.attributes)
            // The extension comes from the uri string, not from the item name.
            descriptionItem.extension = Path.retrieveExtension(getUriString(item))
        } else {
            descriptionItem.name = item.name
            descriptionItem.idPathFile = getAttributeValue("idPathFile", item.attributes)
            val extension = Path.retrieveExtension(getUriString(item))
            descriptionItem.extension = extension
        }

        //Set ContentType
        val mimeType = getAttributeValue("mimeType", item.attributes)
        // Without a mimeType attribute, the type is looked up by extension and then by the name's
        // suffix. If neither matches, ContentType gets a null type.
        if (mimeType == null) {
            val name = normalize(item.name)
            val ext = normalize(descriptionItem.extension)

            var type = if (typeRecognized.getMimeTypesByExtension().containsKey(ext)) typeRecognized.
                    getMimeTypesByExtension().get(ext) as String? else null
            if (type == null) {
                // Fall back to well-known text file extensions
                if (name.endsWith(".txt")) {
                    type = "text/plain"
                } else if (name.endsWith(".html") || name.endsWith(".htm")) {
                    type = "text/html"
                }
            }
            // For example, "notes.txt" whose extension is missing from the map gets "text/plain";
            // "page.htm" gets "text/html".
            descriptionItem.contentType = ContentType(type, item.size)
        } else {
            // This reads the same attribute again, so the value equals mimeType.
            descriptionItem.contentType = ContentType(getAttributeValue("mimeType",
                                                                        item.attributes),
                                                      item.size)
        }

        descriptionItem.setTitle(getAttributeValue("title", item.attributes))
        descriptionItem.contentUrl = getUriString(item)

        descriptionItem.size = item.size


        descriptionItem.date = item.getDate()
        return descriptionItem
    }
}
