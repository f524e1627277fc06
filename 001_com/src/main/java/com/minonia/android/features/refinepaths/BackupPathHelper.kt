/*
 * Builds the lists of device folders offered as photo and video backup sources, and assembles the
 * include-path arrays used for music, pictures and videos. populateSourceItems queries MediaStore
 * for images or videos. It filters out rows whose path matches configured paths, keeps one entry
 * per folder name and drops entries equal to a storage root. collectSourcePaths reduces those
 * entries to paths, and saveAllAllowedSourcesBasedOnSourceType writes them to preferences as a
 * JSON array. The get...Paths methods add either a downloads folder or, when a feature flag is on,
 * a user selection read back from preferences as JSON.
 */
package com.minonia.android.features.refinepaths

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.refinepaths.model.SourceItem
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.model.config.Download
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.withContext
import org.apache.commons.lang.ArrayUtils

/**
 * These two values serve both as preference keys for the selected photo and video sources and as
 * the sourceType values that choose the MediaStore table and the exclusion list.
 */
const val SELECTED_PHOTOS_SOURCES = "photosSources"
const val SELECTED_VIDEOS_SOURCES = "videosSources"
/**
 * getSourcesPrefsKey maps the photo and video source types to the two keys below and any other
 * type to this one.
 */
const val ALL_SOURCES_PREFS_KEY = "allSourcesPrefsKey"
const val PHOTOS_ALL_SOURCES_PREFS_KEY = "photosAllSourcesPrefsKey"
const val VIDEOS_ALL_SOURCES_PREFS_KEY = "videosAllSourcesPrefsKey"

class BackupPathHelper @Inject constructor(
    val apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    val log: Log,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val gson: Gson,
    private val context: Context,
    val dataStorage: DataStorage,
    private val contextPool: CoroutineContextProvider,
    private val permissionManagerProvider: Provider<PermissionManager>,
    private val build: Build
) {
    /**
     * Holds the result of populateSourceItems, which clears and refills it on each query and
     * returns this same instance, so a list held by a caller changes on the next call.
     */
    private val sourceItems = ArrayList<SourceItem>()

    /**
     * Overwrites the stored list for this type. Without read permission the stored value becomes
     * an empty JSON array, because the query is skipped.
     */
    suspend fun saveAllAllowedSourcesBasedOnSourceType(sourceType: String) {
        withContext(contextPool.io) {
            val allSources = collectSourcePaths(sourceType)
            val sourcesAllSelectedSourcesPrefsKey = getSourcesPrefsKey(sourceType)
            preferencesEndPoint.putString(
                sourcesAllSelectedSourcesPrefsKey,
                gson.toJson(allSources)
            )
        }
    }

    /**
     * collect backup sources by sourceType and removes excluded paths from search paths
     * Source type indicates source for photos or videos
     */
    @Synchronized
    fun collectSourcePaths(sourceType: String): List<String> =
        populateSourceItems(sourceType = sourceType).map { it.sourcePath }

    /**
     * The sourceType is used directly as the preference key. An absent or empty value gives an
     * empty list, and malformed JSON gives an empty list after logging.
     */
    fun readSavedSources(sourceType: String): List<String> {
        val savedSourcesString = preferencesEndPoint.getString(sourceType, "")
        return if (savedSourcesString.isNotEmpty()) {
            try {
                val listOfSources = gson.fromJson(
                    savedSourcesString,
                    Array<String>::class.java
                )
                listOfSources.toList()
            } catch (e: JsonSyntaxException) {
                log.e(TAG, "Exception while creating json array ", e)
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    fun getMusicPaths(): Array<String> {
        return if (featureManagerProvider.get().isEnabled("downloadFolderPath")) {
            // Appends the downloads directory as a relative path, for example "/Download", to the
            // configured music include paths.
            apiConfigManager.localIncludePathsMusic + "/${Environment.DIRECTORY_DOWNLOADS}"
        } else {
            apiConfigManager.localIncludePathsMusic
        }
    }

    fun getPicturePaths(): Array<String> {
        // The refined selection takes precedence. When refineBackupPaths is on, the downloads
        // folder is not added here even if downloadFolderPath is also on.
        return if (featureManagerProvider.get().isEnabled("refineBackupPaths")) {
            apiConfigManager.localIncludePathsPictures + readPathsFromPrefs(SELECTED_PHOTOS_SOURCES)
        } else if (featureManagerProvider.get()
                .isEnabled("downloadFolderPath")
        ) {
            apiConfigManager.localIncludePathsPictures + "/${Environment.DIRECTORY_DOWNLOADS}"
        } else {
            apiConfigManager.localIncludePathsPictures
        }
    }

    fun getVideoPaths(): Array<String> {
        return if (featureManagerProvider.get()
                .isEnabled("refineVideosBackupPaths")
        ) {
            // Follows the same precedence as getPicturePaths, using refineVideosBackupPaths and
            // the video selection. An empty or unreadable selection adds nothing to the configured
            // paths.
            ArrayUtils.addAll(
                apiConfigManager.localIncludePathsVideos,
                readPathsFromPrefs(SELECTED_VIDEOS_SOURCES)
            ) as Array<String>
        } else if (featureManagerProvider.get()
                .isEnabled("downloadFolderPath")
        ) {
            apiConfigManager.localIncludePathsVideos + "/${Environment.DIRECTORY_DOWNLOADS}"
        } else {
            apiConfigManager.localIncludePathsVideos
        }
    }

    /**
     * Returns an empty array when the key is absent, empty or holds malformed JSON, so callers can
     * concatenate the result without checks.
     */
    fun readPathsFromPrefs(sourceType: String): Array<String> {
        val savedPrefs = preferencesEndPoint.getString(sourceType, "")
        if (savedPrefs.isNotEmpty()) {
            try {
                val sources = gson.fromJson(
                    savedPrefs,
                    Array<String>::class.java
                ).toList().toTypedArray()
                return sources
            } catch (e: JsonSyntaxException) {
                log.e(TAG, "Exception while creating json array ", e)
            }
        }
        return emptyArray()
    }

    fun populateSourceItems(sourceType: String): ArrayList<SourceItem> {
        // Any type other than videos queries the images table, but only the photo and video types
        // get an exclusion filter below.
        val contentUri = if (sourceType == SELECTED_PHOTOS_SOURCES)
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        else if (sourceType == SELECTED_VIDEOS_SOURCES)
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        else MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        if (contentUri != null) {
            val pictureSearchPaths = ArrayList<String>()
            val projection =
                arrayOf(MediaStoreHelper.pathColumn, "bucket_id", "bucket_display_name")
            // Each path in this array becomes a NOT LIKE argument. Media under include paths, the
            // downloads path, exclude paths and the configured download folder are therefore left
            // out. Other types leave it null and query the whole table.
            var selection = if (sourceType == SELECTED_PHOTOS_SOURCES) {
                apiConfigManager.localIncludePathsPictures.plus(
                    apiConfigManager.dataStorage.downloadsPath
                ).plus(
                    apiConfigManager.localExcludePathsPictures
                ).plus(
                    (apiConfigManager.sncConfigProvider.getConfig(Download::class.java, "download") as Download).downloadFolder
                )
            } else if (sourceType == SELECTED_VIDEOS_SOURCES) {
                apiConfigManager.localIncludePathsVideos.plus(
                    apiConfigManager.dataStorage.downloadsPath
                ).plus(
                    apiConfigManager.localExcludePathsVideos
                ).plus(
                    (apiConfigManager.sncConfigProvider.getConfig(Download::class.java, "download") as Download).downloadFolder
                )
            } else null
            var queryFolderSelection: String? = null
            if (!selection.isNullOrEmpty()) {
                // Joins one clause per path with AND, so three paths give three NOT LIKE ? terms
                // matching three arguments.
                queryFolderSelection = MediaStoreHelper.pathColumn + " NOT LIKE ? "
                // one placeholder per selection argument; the first one is already added above
                for (i in selection.indices.drop(1)) {
                    queryFolderSelection += "AND " + MediaStoreHelper.pathColumn + " NOT  LIKE ? "
                }
            }
            selection = if (!selection.isNullOrEmpty()) {
                // Rewrites each entry in place as a substring pattern without its leading slash,
                // so "/DCIM/Camera" becomes "%DCIM/Camera%". The array comes from plus, so the
                // configured arrays are not altered.
                for (i in selection.indices) {
                    selection[i] = if (selection[i].startsWith("/")) {
                        "%" + selection[i].removePrefix("/") + "%"
                    } else {
                        "%" + selection[i] + "%"
                    }
                }
                selection
            } else null
            // Clearing happens before the permission check, so without read permission the result
            // is empty rather than the previous query's items.
            sourceItems.clear()

            val permissionManager = permissionManagerProvider.get()
            val permissions = permissionManager.getRequiredPermissions()
            val readPermissionsGranted = permissionManager.hasPermissions(
                context,
                permissions
            )
            if (readPermissionsGranted) {
                // The sort order is null, so the provider's default order decides which row is
                // reached first for each folder name.
                val cursor = context.contentResolver.query(
                    contentUri,
                    projection,
                    queryFolderSelection,
                    selection,
                    null
                )
                if (cursor != null) {
                    try {
                        cursor.use {
                            if (it.moveToFirst()) {
                                log.d(TAG, "populateSourceItems(), cursor.count: %d", it.count)
                                do {
                                    val folder =
                                        it.getString(it.getColumnIndexOrThrow("bucket_display_name"))
                                    val dataPath =
                                        it.getString(it.getColumnIndexOrThrow(MediaStoreHelper.pathColumn))
                                    // Paths without a leading slash get one, so the root
                                    // extraction below always works on the same form.
                                    val normalizedPath: String = if (dataPath != null && !dataPath.startsWith("/")) {
                                        "/$dataPath"
                                    } else {
                                        dataPath.orEmpty()
                                    }
                                    log.d(TAG, "populateSourceItems(), folder: $folder, dataPath: $normalizedPath")
                                    // Deduplicates by folder display name, not by path, so two
                                    // directories sharing a name yield only the first one reached.
                                    if (folder != null && dataPath != null && !pictureSearchPaths.contains(folder)) {
                                        pictureSearchPaths.add(folder)
                                        // The root is the prefix before the first slash at index 6
                                        // or later. "/storage/emulated/0/DCIM/a.jpg" gives
                                        // "/storage", and "/sdcard/DCIM/a.jpg" gives "/sdcard".
                                        // With no such slash, substring throws, and the catch
                                        // below logs it and keeps the items added so far.
                                        val secondSlashIndex = normalizedPath.indexOf("/", 6)
                                        val root =
                                            normalizedPath.substring(0, secondSlashIndex)
                                        val sourceItem = SourceItem(root, folder)
                                        sourceItems.add(sourceItem)
                                    }
                                } while (it.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                        log.e(TAG, "Exception in populateSourceItems", e)
                    }
                }
            }
        }
        // Runs even when no query was made. Removes each item whose path equals a storage root
        // exactly or with one trailing slash dropped. A root of "/storage/emulated/0/" matches
        // both that string and "/storage/emulated/0".
        dataStorage.getStorageRoots()?.forEach {
            if (it.isNotEmpty() && sourceItems.isNotEmpty()) {
                sourceItems.removeAll { sourceItem ->
                    sourceItem.sourcePath == it ||
                            sourceItem.sourcePath == removeTrailingSlash(it)
                }
            }
        }
        return sourceItems
    }

    /**
     * Drops at most one trailing slash, so "/a//" becomes "/a/" and "/" becomes the empty string.
     */
    fun removeTrailingSlash(path: String): String {
        var trimmedPath = path
        if (trimmedPath.endsWith("/")) trimmedPath = trimmedPath.substring(0, trimmedPath.length - 1)
        return trimmedPath
    }

    companion object {
        const val TAG = "BackupPathHelper"

        @JvmStatic
        fun getSourcesPrefsKey(sourceType: String): String = when (sourceType) {
            SELECTED_PHOTOS_SOURCES -> PHOTOS_ALL_SOURCES_PREFS_KEY
            SELECTED_VIDEOS_SOURCES -> VIDEOS_ALL_SOURCES_PREFS_KEY
            else -> ALL_SOURCES_PREFS_KEY
        }

        /** The same path with one trailing slash dropped, or added when it has none. */
        @JvmStatic
        fun getAlternatePath(path: String): String =
            if (path.endsWith("/")) path.substring(0, path.length - 1) else "$path/"
    }
}
