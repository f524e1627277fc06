/*
 * Turns media entries into description items for the local UI views. The input is either
 * FolderItem objects or rows of a media store Cursor. The companion's static helpers read a
 * FolderItem's uri, identifier and named attributes, and fill the size, content type and local
 * path that the item builders share. The instance builders call those helpers, set the fields of
 * their own type, and for movies and pictures pass the finished item to
 * scanPathAlbumSourceIdentifier. Every cursor builder starts from fillFromCursor, which looks
 * columns up by name, so one builder serves rows that carry fewer columns. Song groups (albums,
 * playlists, genres, artists) go through buildGroupItem and may run extra content resolver queries
 * to count members or find album art.
 */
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
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem
import android.net.Uri
import java.util.Date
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

/**
 * Holds only the injected collaborators and keeps no state between calls, so one shared instance
 * can build any item in any order.
 */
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
         * Gives the item's uri as text, or null when that text is empty, so callers treat an empty
         * uri like a missing one.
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

        @JvmStatic
        fun getIdentifierAsLong(item: FolderItem): Long {
            val identifier = item.identifier
            val ret = if (identifier is Long) (identifier as Long) else -1L
            return ret
        }

        /**
         * The content type takes the "mimeType" attribute, which may be null, and the item size;
         * the local file path is the folder item's path, as the media scan's path table and the
         * upload's completion key each item by it. These fields are overwritten.
         */
        @JvmStatic
        fun populateCommonFields(item: DescriptionItem, folderItem: FolderItem) {
            // Writes only contentType, size and localFilePath, so callers may set contentUrl, name
            // or date before or after this call.
            val contentType =
                    ContentType(getAttributeValue("mimeType", folderItem.attributes),
                                folderItem.size)
            item.contentType = contentType
            item.size = folderItem.size
            item.localFilePath = getUriString(folderItem)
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

        /**
         * Unlike createSongItem, sets only the identifier (-1 when not a Long) and the common
         * fields; contentUrl and name stay unset.
         */
        @JvmStatic
        fun populateSongItem(item: FolderItem): SongDescriptionItem {
            val descriptionItem = SongDescriptionItem()
            val id = getIdentifierAsLong(item)
            descriptionItem.identifier = id
            populateCommonFields(descriptionItem, item)
            return descriptionItem
        }
    }

    // contentUrl is set before applyScanPathSourceAttribute because that call receives it as its
    // first argument.
    fun buildMovieItem(item: FolderItem): MovieDescriptionItem {
        val descriptionItem = MovieDescriptionItem()
        descriptionItem.identifier = getIdentifierAsLong(item)
        descriptionItem.contentUrl = getUriString(item)
        populateCommonFields(descriptionItem, item)
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(descriptionItem.contentUrl, descriptionItem)
        return descriptionItem
    }

    // Same fields as buildMovieItem, for a picture; here populateCommonFields runs before
    // contentUrl is set, which is harmless because it never writes contentUrl.
    fun buildPictureItem(item: FolderItem): PictureDescriptionItem {
        val descriptionItem = PictureDescriptionItem()
        descriptionItem.identifier = getIdentifierAsLong(item)
        populateCommonFields(descriptionItem, item)
        descriptionItem.contentUrl = getUriString(item)
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(descriptionItem.contentUrl, descriptionItem)
        return descriptionItem
    }

    // The description is the "title" attribute, or the item name when there is none. idPathFile is
    // the media uri of the video id, looked up only for ids of 0 or more, so a -1 id leaves it
    // unset.
    fun buildMovieItemFromMediaStore(item: FolderItem, storage: Storage): MovieDescriptionItem {
        val descriptionItem = MovieDescriptionItem()
        val videoId = getIdentifierAsLong(item)
        val itemName = item.name
        val titleTemp = getAttributeValue("title", item.attributes)
        val title = titleTemp
                    if (title != null) {
                        descriptionItem.description = title
                    } else {
                        descriptionItem.description = itemName
                    }

        descriptionItem.contentUrl = getUriString(item)
        descriptionItem.identifier = videoId
        if (0L <= videoId) {
            val externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            // mediaStoreHelper.getMediaUri receives both the external volume's video uri and the
            // one this storage reports, together with the id.
            val internalUri = storage.getContentUri(MediaStore.Video.Media::class.java)
            val pathFileUri = mediaStoreHelper.getMediaUri(externalUri, internalUri, videoId, true)
            descriptionItem.idPathFile = pathFileUri.toString()
        }
        descriptionItem.name = itemName

        // The date comes from the FolderItem; populateCommonFields below does not overwrite it.
        descriptionItem.date = item.getDate()
        populateCommonFields(descriptionItem, item)
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(descriptionItem.contentUrl, descriptionItem)
        return descriptionItem
    }

    // Copies title, uri, name, extension, date and idPathFile from the folder item. An albumId
    // attribute adds a query of the album table for that id. An item with albumId must also carry
    // idPathFile, which is dereferenced with !!.
    fun buildSongItemWithAlbum(item: FolderItem, assetScannerUtil: AssetScannerUtil): SongDescriptionItem {
        val descriptionItem = SongDescriptionItem()
        descriptionItem.description = getAttributeValue("title", item.attributes)
        getAttributeValue("artistName", item.attributes)
        getAttributeValue("duration", item.attributes)
        descriptionItem.contentUrl = getUriString(item)
        descriptionItem.name = item.name
        descriptionItem.extension = Path.retrieveExtension(item.name)
        descriptionItem.date = item.getDate()
        descriptionItem.idPathFile = getAttributeValue("idPathFile", item.attributes)
        val albumId = getAttributeValue("albumId", item.attributes)
        if (albumId != null) {
            val albumPathColumn = arrayOf("_id", "album_art")
            var cursor: Cursor? = null
            try {
                val idPathFile = getAttributeValue("idPathFile", item.attributes)
                val isDefaultStorage = idPathFile!!.contains(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())
                val baseUriMedia = if (isDefaultStorage) {
                    MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
                } else {
                    assetScannerUtil.storage.getContentUri(MediaStore.Audio.Albums::class.java)
                }
                // albumId is bound as the only argument of "_id =?", so at most the rows with that
                // album id come back.
                cursor = context.contentResolver
                        .query(baseUriMedia, albumPathColumn, "_id =?", arrayOf(albumId), null)
                if (cursor != null) {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        val mediUrl = cursor.getString(cursor.getColumnIndex("album_art"))
                    }
                }
            } finally {
                // Runs whether the query succeeded or threw, so the cursor, which may still be
                // null, reaches closeCursor on every path.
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
        // A null uri becomes an empty path, which counts as not a directory, so the item is still
        // built.
        val itemPath: String = item.uri?.toString() ?: ""
        // The uri text is used as a plain filesystem path; null is returned only when that path
        // names an existing directory.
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
        // Same steps as buildMovieItemFromFile, for a picture item.
        val descriptionItem = PictureDescriptionItem()
        val itemPath: String = item.uri?.toString() ?: ""
        val isDir = if (TextUtils.isEmpty(itemPath)) false else File(itemPath).isDirectory
        return if (isDir) null else {
            descriptionItem.contentUrl = getUriString(item)
            descriptionItem.name = item.name
            populateCommonFields(descriptionItem, item)
            scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(descriptionItem.contentUrl, descriptionItem)
            descriptionItem
        }
    }

    // Both branches set name, idPathFile and the extension of the uri text. Only under scoped
    // external storage is the identifier copied; otherwise it keeps the new item's initial value.
    fun buildDocumentItem(item: FolderItem): DocumentDescriptionItem {
        val descriptionItem = DocumentDescriptionItem()
        val externalStorageScoped = MediaStoreUtils.isExternalStorageScoped()
        if (externalStorageScoped) {
            descriptionItem.name = item.name
            descriptionItem.identifier = getIdentifierAsLong(item)
            descriptionItem.idPathFile = getAttributeValue("idPathFile", item.attributes)
            descriptionItem.extension = Path.retrieveExtension(getUriString(item))
        } else {
            descriptionItem.name = item.name
            descriptionItem.idPathFile = getAttributeValue("idPathFile", item.attributes)
            val extension = Path.retrieveExtension(getUriString(item))
            descriptionItem.extension = extension
        }

        //Set ContentType
        val mimeType = getAttributeValue("mimeType", item.attributes)
        // With no mimeType attribute, the type comes from the extension table, then from the
        // name's ending. Example: a name ending in ".htm" whose extension is not in the table gets
        // text/html; ".pdf" missing from the table gets a null type.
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
            descriptionItem.contentType = ContentType(type, item.size)
        } else {
            descriptionItem.contentType = ContentType(getAttributeValue("mimeType",
                                                                        item.attributes),
                                                      item.size)
        }

        // Title, url, size and date are written after the content type. size is set directly
        // because this builder does not call populateCommonFields.
        descriptionItem.setTitle(getAttributeValue("title", item.attributes))
        descriptionItem.contentUrl = getUriString(item)

        descriptionItem.size = item.size


        descriptionItem.date = item.getDate()
        return descriptionItem
    }

    // Builders over a media store cursor row, as LocalDescriptionFactoryImpl.createDescriptionItem
    // hands them in: slim rows carry size, path and title; id rows id, size and date added; full
    // rows the columns its load* methods project. A column missing from the row is left unset.

    /** The row's string in column, or null when the row has no such column. */
    private fun Cursor.stringOrNull(column: String): String? {
        // getColumnIndex gives -1 for an absent column, and an SQL NULL also maps to null, so
        // callers cannot tell the two cases apart.
        val index = getColumnIndex(column)
        return if (index < 0 || isNull(index)) null else getString(index)
    }

    /** The row's number in column, or null when the row has no such column. */
    private fun Cursor.longOrNull(column: String): Long? {
        // Same index and NULL checks as stringOrNull, so an absent or NULL column never reaches
        // getLong.
        val index = getColumnIndex(column)
        return if (index < 0 || isNull(index)) null else getLong(index)
    }

    /**
     * Sets what every local item carries: the file path (also the content url and the name when
     * the row has no display name), the id, size and content type, and the date taken or, failing
     * that, the date added (which the media store gives in seconds).
     */
    private fun <T : DescriptionItem> fillFromCursor(item: T, cursor: Cursor): T {
        // The DATA path feeds four fields. Without a DATA column, path, file name and content url
        // stay null, and the name comes only from DISPLAY_NAME.
        val path = cursor.stringOrNull(MediaStore.MediaColumns.DATA)
        item.localFilePath = path
        item.localPath = path
        item.contentUrl = path
        // Example: "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no '/' is returned whole by
        // substringAfterLast.
        val fileName = path?.substringAfterLast('/')
        item.fileName = fileName
        item.name = cursor.stringOrNull(MediaStore.MediaColumns.DISPLAY_NAME) ?: fileName
        // The extension comes from the chosen name, so a display name decides it over the path's
        // own ending.
        item.extension = Path.retrieveExtension(item.name)
        cursor.stringOrNull(MediaStore.MediaColumns.TITLE)?.let { item.title = it }
        // identifier and the string id are set together and only when _ID is present; otherwise
        // identifier keeps the new item's value, which mediaUri and buildPictureItem compare with
        // 0.
        cursor.longOrNull(MediaStore.MediaColumns._ID)?.let {
            item.identifier = it
            item.id = it.toString()
        }
        // A missing or NULL size is stored as 0 and also passed to the content type as 0.
        val size = cursor.longOrNull(MediaStore.MediaColumns.SIZE) ?: 0L
        item.size = size
        val ext = normalize(item.extension)
        // The mime type comes only from the extension table; the row's MIME_TYPE column is not
        // read.
        val mimeType = if (typeRecognized.getMimeTypesByExtension().containsKey(ext))
            typeRecognized.getMimeTypesByExtension().get(ext) as String? else null
        item.contentType = ContentType(mimeType, size)
        val taken = cursor.longOrNull(MediaStore.Images.ImageColumns.DATE_TAKEN)
        val added = cursor.longOrNull(MediaStore.MediaColumns.DATE_ADDED)
        // DATE_TAKEN is in milliseconds and DATE_ADDED in seconds. Example: taken 0 and added 5
        // give Date(5000). With neither usable, the date is left untouched.
        if (taken != null && taken > 0L) {
            item.date = Date(taken)
        } else if (added != null) {
            item.date = Date(added * 1000L)
        }
        return item
    }

    /** The media store uri of the row's id on the external volume, or on the storage's own one. */
    private fun mediaUri(item: DescriptionItem, externalUri: Uri, storageUri: Uri?): String? =
        if (0L <= item.identifier) mediaStoreHelper.getMediaUri(externalUri, storageUri, item.identifier, true)?.toString()
        else null

    // fillFromCursor sets contentUrl from DATA first, and applyScanPathSourceAttribute then reads
    // it.
    fun buildSlimMovieItem(cursor: Cursor): MovieDescriptionItem {
        val item = fillFromCursor(MovieDescriptionItem(), cursor)
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(item.contentUrl, item)
        return item
    }

    // Id rows get no scan path source attribute, unlike the slim and full builders.
    fun buildMovieIdItem(cursor: Cursor): MovieDescriptionItem = fillFromCursor(MovieDescriptionItem(), cursor)

    /** A full movie row; the description is the title, or the name without one. */
    fun buildMovieItem(cursor: Cursor, storage: com.bridato.syncdrive.android.model.configuration.Storage): MovieDescriptionItem {
        val item = fillFromCursor(MovieDescriptionItem(), cursor)
        item.description = item.title ?: item.name
        // The storage uri may be null and is passed on to mediaUri unchanged.
        item.idPathFile = mediaUri(item, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                   storage.getStorageUri(MediaStore.Video.Media::class.java))
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(item.contentUrl, item)
        return item
    }

    fun buildSlimPictureItem(cursor: Cursor): PictureDescriptionItem {
        val item = fillFromCursor(PictureDescriptionItem(), cursor)
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(item.contentUrl, item)
        return item
    }

    fun buildPictureIdItem(cursor: Cursor): PictureDescriptionItem = fillFromCursor(PictureDescriptionItem(), cursor)

    /**
     * A full picture row with its orientation. lowResolution makes the media store thumbnail file
     * the item's preview, when there is one, instead of the picture itself.
     */
    fun buildPictureItem(cursor: Cursor, lowResolution: Boolean,
                         storage: com.bridato.syncdrive.android.model.configuration.Storage): PictureDescriptionItem {
        val item = fillFromCursor(PictureDescriptionItem(), cursor)
        item.description = item.title ?: item.name
        // An absent or NULL ORIENTATION column gives 0.
        item.orientation = cursor.longOrNull(MediaStore.Images.ImageColumns.ORIENTATION)?.toInt() ?: 0
        item.idPathFile = mediaUri(item, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                   storage.getStorageUri(MediaStore.Images.Media::class.java))
        // The thumbnail lookup runs only with lowResolution set and an id of 0 or more.
        val thumbnailPath = if (lowResolution && 0L <= item.identifier) thumbnailPath(item.identifier) else null
        // The preview falls through three sources: thumbnail file, then media uri, then the DATA
        // path. Example: lowResolution false and no media uri gives the DATA path.
        item.previewUrl = thumbnailPath ?: item.idPathFile ?: item.contentUrl
        scanPathAlbumSourceIdentifier.applyScanPathSourceAttribute(item.contentUrl, item)
        return item
    }

    /** The file of the media store's thumbnail (of the configured kind) for a picture id, if it has one. */
    private fun thumbnailPath(imageId: Long): String? {
        // queryMiniThumbnail may return null, which is checked before moveToFirst. Column 0 is
        // DATA, the only column requested.
        val thumbnails = MediaStore.Images.Thumbnails.queryMiniThumbnail(context.contentResolver, imageId,
                apiConfigManager.imageThumbnailKind, arrayOf(MediaStore.Images.Thumbnails.DATA))
        try {
            return if (thumbnails != null && thumbnails.moveToFirst()) thumbnails.getString(0) else null
        } finally {
            AssetScannerUtil.closeCursor(thumbnails)
        }
    }

    // The description is the TITLE column or null; unlike movies and pictures, there is no
    // fallback to the name.
    fun buildSlimSongItem(cursor: Cursor): SongDescriptionItem {
        val item = fillFromCursor(SongDescriptionItem(), cursor)
        item.description = item.title
        return item
    }

    fun buildSongIdItem(cursor: Cursor): SongDescriptionItem = fillFromCursor(SongDescriptionItem(), cursor)

    /**
     * A full song row: title as description, artist, duration and album id as attributes, and the
     * album's art (external volume first, then the storage's own) as its thumbnail path.
     */
    fun buildSongItem(cursor: Cursor, context: Context,
                      storage: com.bridato.syncdrive.android.model.configuration.Storage,
                      localDescriptionHelper: LocalDescriptionHelper): SongDescriptionItem {
        val item = fillFromCursor(SongDescriptionItem(), cursor)
        item.description = item.title
        // putAttribute receives null when the ARTIST or DURATION column is absent or NULL.
        item.putAttribute("artistName", cursor.stringOrNull(MediaStore.Audio.AudioColumns.ARTIST))
        item.putAttribute("duration", cursor.stringOrNull(MediaStore.Audio.AudioColumns.DURATION))
        item.idPathFile = mediaUri(item, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                   storage.getStorageUri(MediaStore.Audio.Media::class.java))
        val albumId = cursor.stringOrNull(MediaStore.Audio.AudioColumns.ALBUM_ID)
        if (albumId != null) {
            item.putAttribute("albumId", albumId)
            // Uses the context parameter, not the injected one. The external lookup (true) runs
            // first. The storage's own lookup (false) runs only when the first gives empty text
            // and the storage has an albums uri.
            var albumArt = localDescriptionHelper.getAlbumArt(context, true, albumId)
            if (TextUtils.isEmpty(albumArt) && storage.getStorageUri(MediaStore.Audio.Albums::class.java) != null) {
                albumArt = localDescriptionHelper.getAlbumArt(context, false, albumId)
            }
            // Empty album art text is stored as null.
            item.alternatePathToThumbnail = if (TextUtils.isEmpty(albumArt)) null else albumArt
        }
        return item
    }

    /** A group row: its id, and the name from column as title and value. */
    private fun buildGroupItem(cursor: Cursor, itemType: String, nameColumn: String): SongGroupsDescriptionItem {
        // title, name and value all hold the same name. The _ID value is stored twice: as the
        // identifier and as the item id text.
        val item = SongGroupsDescriptionItem(itemType)
        val name = cursor.stringOrNull(nameColumn)
        item.title = name
        item.name = name
        item.value = name
        cursor.longOrNull(MediaStore.Audio.AudioColumns._ID)?.let {
            item.identifier = it
            item.setItemId(it.toString())
        }
        return item
    }

    /** The number of rows under uri, 0 when it cannot be read. */
    private fun countMembers(context: Context, uri: Uri?, localDescriptionHelper: LocalDescriptionHelper): Int {
        // The count is the row count of a one-column query; a null uri or a null cursor gives 0.
        if (uri == null) {
            return 0
        }
        val members = context.contentResolver.query(uri, arrayOf(MediaStore.Audio.AudioColumns._ID), null, null, null)
        try {
            return members?.count ?: 0
        } finally {
            // Runs even when reading the count throws; members may be null here.
            localDescriptionHelper.closeCursor(members)
        }
    }

    /** An album row: its song count, and its art (looked up by id when the row has none). */
    fun buildAlbumItem(cursor: Cursor, context: Context,
                       storage: com.bridato.syncdrive.android.model.configuration.Storage,
                       localDescriptionHelper: LocalDescriptionHelper): SongGroupsDescriptionItem {
        // The row's own ALBUM_ART is preferred. Without it and with an item id, the id lookup runs
        // on the external volume first, then on the storage's own volume when that has an albums
        // uri. Empty results end as null.
        val item = buildGroupItem(cursor, "ALBUMS", MediaStore.Audio.AlbumColumns.ALBUM)
        item.itemCount = cursor.longOrNull(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS)?.toInt() ?: 0
        var albumArt = cursor.stringOrNull(MediaStore.Audio.AlbumColumns.ALBUM_ART)
        if (TextUtils.isEmpty(albumArt) && item.itemId != null) {
            albumArt = localDescriptionHelper.getAlbumArt(context, true, item.itemId)
            if (TextUtils.isEmpty(albumArt) && storage.getStorageUri(MediaStore.Audio.Albums::class.java) != null) {
                albumArt = localDescriptionHelper.getAlbumArt(context, false, item.itemId)
            }
        }
        item.alternatePathToThumbnail = if (TextUtils.isEmpty(albumArt)) null else albumArt
        return item
    }

    /** A playlist row: its date added and the number of songs it holds. */
    fun buildPlaylistItem(cursor: Cursor, context: Context,
                          localDescriptionHelper: LocalDescriptionHelper): SongGroupsDescriptionItem {
        val item = buildGroupItem(cursor, "PLAYLISTS", MediaStore.Audio.PlaylistsColumns.NAME)
        // Playlist DATE_ADDED is in seconds. Example: 5 gives Date(5000).
        cursor.longOrNull(MediaStore.Audio.PlaylistsColumns.DATE_ADDED)?.let { item.date = Date(it * 1000L) }
        // The member count needs a separate query over the members uri for this playlist id; no id
        // leaves itemCount unset.
        item.itemId?.let { item.itemCount = countMembers(context, localDescriptionHelper.getPlaylistMembersUri(it), localDescriptionHelper) }
        return item
    }

    /**
     * A genre row and the number of songs in it; a genre whose name counts as no genre
     * (LocalDescriptionHelper.isIgnoredValue) gives null.
     */
    fun buildGenreItem(cursor: Cursor, context: Context,
                       localDescriptionHelper: LocalDescriptionHelper): SongGroupsDescriptionItem? {
        val item = buildGroupItem(cursor, "GENRES", MediaStore.Audio.GenresColumns.NAME)
        // A null name also gives null, before isIgnoredValue is asked.
        if (item.value == null || localDescriptionHelper.isIgnoredValue(item.value)) {
            return null
        }
        item.itemId?.let { item.itemCount = countMembers(context, localDescriptionHelper.getExternalGenreMembersUri(it), localDescriptionHelper) }
        return item
    }

    /** An artist row and its number of tracks. */
    fun buildArtistItem(cursor: Cursor, context: Context,
                        localDescriptionHelper: LocalDescriptionHelper): SongGroupsDescriptionItem {
        val item = buildGroupItem(cursor, "ARTISTS", MediaStore.Audio.ArtistColumns.ARTIST)
        // The artist's track count comes straight from the row with no extra query; an absent
        // column gives 0.
        item.itemCount = cursor.longOrNull(MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS)?.toInt() ?: 0
        return item
    }
}
