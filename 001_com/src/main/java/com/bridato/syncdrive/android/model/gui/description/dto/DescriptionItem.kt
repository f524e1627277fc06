package com.bridato.syncdrive.android.model.gui.description.dto

import android.net.Uri
import android.text.TextUtils
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.bridato.syncdrive.android.model.thumbnails.GenericMediaImageFactory
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails
import com.bridato.syncdrive.android.network.repo.ContentType
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.syncdrive.android.image.util.FileContentMapper
import java.net.URLEncoder
import java.util.Date
import javax.inject.Inject

open class DescriptionItem @Inject constructor() : AbstractDescriptionItem(), FolderItem {
    @JvmField
    val category: String = ""
    @JvmField
    var position = 1
    @JvmField
    var size = -1L
    @JvmField
    var isFlagged = false

    /** True for an item of the private folder, whose local records live in their own database. */
    var isPrivateFolder = false

    /** True when the item is uploaded as a backup; sent to the server as its isBackup attribute. */
    var backup = false
    @JvmField
    var contentType: ContentType = ContentType("", 0L)
    open fun getCategory(): String? {
        return category
    }

    @JvmField
    var fileNode: FileNode? = null
    @JvmField
    var title: String? = null
    @JvmField
    var sourceUrl: String? = null
    @JvmField
    var fallbackId = ""
    @JvmField
    var fallbackUrl: String? = null
    @JvmField
    var downloadPath: String? = null
    /** A song's transcoded copy, handed to its download as path_transcoded. */
    @JvmField
    var transcodedPath: String? = null
    @JvmField
    var uri = ""
    @JvmField
    var shareUrl: String? = null
    @JvmField
    var previewUrl: String? = ""
    @JvmField
    var name: String? = null
    @JvmField
    val attributes = ArrayList<Attribute>()
    @JvmField
    var children: List<Any?> = ArrayList<Any?>()
    @JvmField
    var downloadUrlBuilder: DownloadUrlBuilder? = null
    @JvmField
    var idUrlBuilder: IdUrlBuilder? = null
    @JvmField
    var label: String? = ""
    @JvmField
    var identifier = -1L
    @JvmField
    var linkItem: LinkItem? = null
    @JvmField
    val attributeMap: HashMap<String?, String?> = HashMap<String?, String?>()
    @JvmField
    var itemType = 0
    @JvmField
    var parentPath: String? = null
    @JvmField
    var path: String? = null
    @JvmField
    var contentToken: String? = null

    @JvmField
    val thumbnailFactory = GenericMediaImageFactory()

    /** Smart album the server filed the item under; null for other items. */
    @JvmField
    var smartAlbumIdentifier: String? = null
    /** Path of a shared item's alternate (thumbnail) content link. */
    @JvmField
    var alternatePathToThumbnail: String? = null
    /** Path of a shared item's content link. */
    @JvmField
    var contentPath: String? = null
    /** Rotation the server reports for the item's media, in degrees. */
    @JvmField
    var orientation = 0
    /** The part before ":/" of a playlist item id ("root:/rest"); empty without one. */
    @JvmField
    var rootId: String? = null
    /** The part after ":/" of a playlist item id. */
    @JvmField
    var etag: String? = null
    /** Sort order of the query the item was listed by. */
    @JvmField
    var sortInfo: SortInfoDto? = null

    fun setRootId(rootId: String?) {
        this.rootId = rootId
    }

    fun setSortInfo(sortInfo: SortInfoDto?) {
        this.sortInfo = sortInfo
    }

    /** Path of the item's file on this device; null for an item known only on the server. */
    @JvmField
    var localFilePath: String? = null
    /** Where a remote item's downloaded copy is kept on this device. */
    @JvmField
    var localPath: String? = null
    @JvmField
    var fileName: String? = null
    @JvmField
    var extension: String? = null
    @JvmField
    var checkSum: String? = null
    @JvmField
    var uid: String? = null
    @JvmField
    var id: String? = null
    @JvmField
    var server: String? = null
    @JvmField
    var isDeleted = false
    /** Address of the item's content, a content:// or file URI for a local item. */
    @JvmField
    var contentUrl: String? = null
    /** MediaStore file URI of a local item. */
    @JvmField
    var idPathFile: String? = null

    fun getIdPathFile(): String? = idPathFile

    fun getLocalFilePath(): String? = localFilePath

    fun setLocalFilePath(path: String?) {
        localFilePath = path
    }

    // The same local path under the name the transfer code reads.
    fun getFilePath(): String? = localFilePath

    fun setFilePath(path: String?) {
        localFilePath = path
    }

    fun getLocalPath(): String? = localPath

    fun getFileName(): String? = fileName

    fun setFileName(fileName: String?) {
        this.fileName = fileName
    }

    fun setExtension(extension: String?) {
        this.extension = extension
    }

    override fun getPath(): String? = path

    override fun setPath(path: String?) {
        this.path = path
    }

    override fun getContentToken(): String? = contentToken

    override fun setContentToken(contentToken: String?) {
        this.contentToken = contentToken
    }

    override fun getChecksum(): String? = checkSum

    override fun setChecksum(checksum: String?) {
        checkSum = checksum
    }

    fun getUid(): String? = uid

    fun setUid(uid: String?) {
        this.uid = uid
    }

    fun getId(): String? = id

    override fun getDate(): Date? = date

    fun setSize(size: Long) {
        this.size = size
    }

    fun getFileSize(): Long = size

    fun getContentType(): ContentType = contentType

    fun setContentType(contentType: ContentType) {
        this.contentType = contentType
    }

    // The mime type and size recorded for the file.
    fun getFileInfo(): ContentType = contentType

    fun setDeleted(deleted: Boolean) {
        isDeleted = deleted
    }

    init {
        // These results are intentionally not stored.
        ArrayList<Any?>()
        System.currentTimeMillis()
        UserDetails()
        contentId = ""
        ContentPermission()
    }

    /** The media type bit of the item, given by each media subclass; 0 for other items. */
    open fun getMediaTypeFlag(): Long = 0L

    override fun getType(): Long = getMediaTypeFlag()

    open fun typeCode(): Long {
        return 0L
    }

    final fun getContentId(): String? {
        return contentId
    }

    final fun setTitle(title: String?) {
        this.title = title
    }

    final fun getTitle(): String? {
        return title
    }

    final fun getCreationDate(): Date? {
        return date
    }

    final fun getChildren(): List<Any?> {
        return children
    }

    final override fun getAttributes(): List<Attribute> {
        return attributes
    }

    final override fun getIdentifier(): Any {
        return identifier
    }

    final override fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    final override fun getSize(): Long {
        return size
    }

    final override fun getUri(): Uri {
        return Uri.parse(uri)
    }

    /**
     * Built once and cached in the builder's url, so later changes to builder fields are not
     * reflected. Without a builder, fallbackId is returned.
     */
    val idUrl: String?
        get() {
            val idUrlBuilder = this.idUrlBuilder
            if (idUrlBuilder != null) {
                if (idUrlBuilder.url == null) {
                    val sb: StringBuilder = StringBuilder()
                    sb.append(idUrlBuilder.serverUrl)
                    sb.append(idUrlBuilder.userPath)
                    sb.append(idUrlBuilder.fileName)
                    sb.append(idUrlBuilder.repositoryPath)
                    sb.append(idUrlBuilder.repository)
                    sb.append(idUrlBuilder.filePath)
                    sb.append("?path=")
                    val key = idUrlBuilder.key
                    val token = idUrlBuilder.token
                    // Joins token and key with exactly one '/'. For example, token "a/" or "a"
                    // with key "b" gives "a/b", and a null token gives "/b". The result is
                    // URL-encoded, so "/b" is appended as "%2Fb".
                    val resultKey =
                        if (token == null) "/$key" else (if (token.endsWith("/")) "$token$key" else "$token/$key")
                    val encodedKey = URLEncoder.encode(resultKey)
                    sb.append(encodedKey)
                    idUrlBuilder.url = sb.toString()
                }
                return idUrlBuilder.url
            } else {
                return fallbackId
            }
        }

    /**
     * Unlike idUrl, this is rebuilt on every call. It returns null when a builder exists but
     * apiConfigManager is null, and fallbackUrl when there is no builder.
     */
    fun buildContentUrl(apiConfigManager: ApiConfigManager?): String? {
        var builtContentUrl: String? = null
        if (downloadUrlBuilder != null) {
            if (apiConfigManager != null) {
                val sb: StringBuilder = StringBuilder()
                sb.append(apiConfigManager.serverUrl)
                sb.append(apiConfigManager.userPath)
                sb.append(downloadUrlBuilder!!.fileName)
                sb.append(apiConfigManager.repositoryPath)
                sb.append(downloadUrlBuilder!!.url)
                sb.append(apiConfigManager.filePath)
                sb.append("/content")
                sb.append("?path=")
                val key = downloadUrlBuilder!!.key
                val token = downloadUrlBuilder!!.token
                // Uses the same token and key joining as idUrl.
                val resultKey =
                    if (token == null) "/$key" else (if (token.endsWith("/")) "$token$key" else "$token/$key")
                val encodedKey = URLEncoder.encode(resultKey)
                sb.append(encodedKey)
                builtContentUrl = sb.toString()
            }
        } else {
            builtContentUrl = fallbackUrl
        }
        return builtContentUrl
    }

    /**
     * Since TextUtils.isEmpty(null) is true, a non-empty title wins. Otherwise contentId is
     * returned, or uri when contentId is null.
     */
    fun getThumbnailKey(): String? {
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(this.title)) {
            return title
        }
        if (!TextUtils.isEmpty(null)) {
            if (!TextUtils.isEmpty(this.title)) {
                return this.title
            }
            if (!TextUtils.isEmpty(this.uri)) {
                return this.uri
            }
        }
        val contentId = this.contentId
        if (contentId == null) {
            return uri
        }
        return contentId
    }

    @Synchronized
    fun markAsFailed() {
        position = 5
    }

    /** An item left out of an upload (no local file, or over the size limit). */
    @Synchronized
    fun markSkipped() {
        position = 4
    }

    /** Back to the state of an item not yet queued for download. */
    @Synchronized
    fun resetDownloadState() {
        position = 1
    }

    fun putAttribute(attr: String?, value: String?) {
        attributeMap.put(attr, value)
    }

    @Throws(Exception::class)
    fun toMediaContent(factory: FileContentMapper): MediaContent<*> {
        var thumbnailUrl: String? = getThumbnailKey()
        // An empty key falls back to contentId, which may itself be empty or null.
        if (thumbnailUrl == null || thumbnailUrl.isEmpty() ) {
            thumbnailUrl = contentId
        }
        val linkItem = this.linkItem
        // The link URL is only built when contentId is non-null.
        val linkUrl: String? = if (linkItem != null && contentId != null) {
            linkItem.getThumbnailUrl(linkItem.width, linkItem.height)
        } else {
            null
        }
        // Throws only when both the key and the link URL are null.
        if (linkUrl == null && thumbnailUrl == null) {
            throw Exception("The thumbnail URL couldn't be created.")
        }
        if (thumbnailUrl == null && linkUrl == null) {
            throw Throwable("The UID and URL can't be null at the same time... ")
        }
        return MediaContent<Any>(thumbnailUrl, linkUrl, factory)
    }

    /** The URL (or local path) the item's image is loaded from; empty when it has none. */
    fun getImageUrl(): String? = uri

    /**
     * The item's thumbnail as media content, as toMediaContent builds it, with the link URL
     * asked for at the given size.
     */
    fun getMediaContent(
        factory: com.bridato.syncdrive.android.model.util.FileContentMapper, width: Int, height: Int
    ): MediaContent<*> {
        var thumbnailUrl: String? = getThumbnailKey()
        if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
            thumbnailUrl = contentId
        }
        val linkItem = this.linkItem
        val linkUrl: String? = if (linkItem != null && contentId != null) {
            linkItem.getThumbnailUrl(width, height)
        } else {
            null
        }
        if (linkUrl == null && thumbnailUrl == null) {
            throw IllegalStateException("The thumbnail URL couldn't be created.")
        }
        return MediaContent<Any>(thumbnailUrl, linkUrl, factory)
    }

    /**
     * Items are equal when they are the same item, or when both idUrls are non-empty and match.
     * An item whose idUrl is empty is equal only to itself.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj is DescriptionItem) {
            if (!TextUtils.isEmpty(this.idUrl) && !TextUtils.isEmpty(obj.idUrl)) {
                return idUrl == obj.idUrl
            }
        }
        return false
    }

    /**
     * Equal items share an idUrl and therefore a hash code. A null idUrl uses identity hashing.
     */
    override fun hashCode(): Int {
        val idUrl = this.idUrl
        if (idUrl == null) {
            return super.hashCode()
        }
        return idUrl.hashCode()
    }

    companion object {
        /**
         * Locates the repository segment that follows "/repository/" in the given url.
         * The extracted value is not used.
         */
        @JvmStatic
        fun parseRepositoryPath(url: String?) {
            if (url == null) {
                return
            }
            val prefix = "/repository/"
            val index = url.indexOf(prefix)
            // Returns when the prefix is absent or starts the string (index 0).
            if (index <= 0) {
                return
            }
            val upperBound = index + prefix.length
            // Returns when there is no '/' after the repository segment.
            val lowerBound = url.indexOf('/', upperBound)
            if (lowerBound < 0) {
                return
            }
            val repository = url.substring(upperBound, lowerBound)
        }
    }
}
