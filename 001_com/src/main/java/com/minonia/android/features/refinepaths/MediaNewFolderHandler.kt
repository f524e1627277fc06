/*
 * Decides whether a newly seen media folder should trigger a notification suggesting it as a
 * backup source. onNewFolderInserted checks the per-type feature flag and sync setting, trims the
 * path to its parent, filters it against configured include/exclude paths, the download folder and
 * storage roots, and compares it with the saved source list. handleRefineBackupPaths instead
 * compares a freshly collected source list with a stored JSON snapshot on a background coroutine
 * and reports the difference. Both share the "sourcesNotificationActive" preference, which this
 * class only ever sets to true; once set, every later message uses the multiple-folder wording.
 */
package com.minonia.android.features.refinepaths

import android.content.Context
import com.google.gson.Gson
import com.bridato.syncdrive.android.model.R_2
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType
import com.minonia.mobilecomponents.android.snc.model.config.Download
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Feature flags are fetched through the Provider on every check, so a flag change is seen on the
 * next call without recreating this object.
 */
class MediaNewFolderHandler @Inject constructor(
    val log: Log,
    private val notificationManager: NotificationManager,
    private val gson: Gson,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val context: Context,
    private val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val backupPathHelper: BackupPathHelper,
    private val contextPool: CoroutineContextProvider
) {

    /**
     * A null path or a media type whose refine-path check fails only logs and returns.
     */
    fun onNewFolderInserted(mediaType: MediaType, newFolderPath: String?) {
        log.d(TAG, "handleNewFolderInsert(), mediaType.name: %s, path: %s", mediaType.name, newFolderPath)
        log.d(TAG, mediaType.name)
        if (newFolderPath != null && isRefinePathEnabled(mediaType) == true) {
            handleNewFolderInsert(mediaType, newFolderPath)
        } else {
            log.d(TAG, "handleNewFolderInsert() feature is off or path is null")
        }
    }

    /**
     * Each supported type needs both its feature flag and its sync setting on; any other media
     * type is never handled.
     */
    private fun isRefinePathEnabled(mediaType: MediaType): Boolean {
        return when (mediaType) {
            MediaType.VIDEO ->
                featureManagerProvider.get().isEnabled("refineVideosBackupPaths") &&
                        syncConfigurationPrefHelper.isSettingEnabled("videos.sync")
            MediaType.PICTURE ->
                featureManagerProvider.get().isEnabled("refineBackupPaths") &&
                        syncConfigurationPrefHelper.isSettingEnabled("photos.sync")
            else -> false
        }
    }

    private fun handleNewFolderInsert(mediaType: MediaType, newFolderPath: String) {
        // Takes everything before the last '/', e.g. "/storage/emulated/0/DCIM/Trip/IMG_1.jpg"
        // gives "/storage/emulated/0/DCIM/Trip"; the path must contain a '/'.
        val parentPath = newFolderPath.substring(0, newFolderPath.lastIndexOf("/"))
        log.d(TAG, "handleNewFolderInsert(), newFolderPath - $parentPath")
        // The media type is mapped to the source-type key that later selects the saved sources,
        // the configured paths and the message text.
        when (mediaType) {
            MediaType.VIDEO -> {
                val prefKey = "videosSources"
                checkAndShowNotification(parentPath, prefKey)
            }
            MediaType.PICTURE -> {
                val prefKey = "photosSources"
                checkAndShowNotification(parentPath, prefKey)
            }

            else -> { /*Do nothing*/
            }
        }
    }

    private fun checkAndShowNotification(newFolderPath: String, sourceType: String) {
        log.d(TAG, "checkAndShowNotification(%s, %s)", newFolderPath, sourceType)
        // A second flag gates the notification itself, separately from the refine-path flags
        // checked earlier.
        when (featureManagerProvider.get().isEnabled("scanPathAlbumsNotifications")) {
            false -> log.d(TAG, "ScanPathAlbumsNotifications feature is off")
            true -> {
                var allSourcesFromPrefs =
                    backupPathHelper.readSavedSources(BackupPathHelper.getSourcesPrefsKey(sourceType))
                log.d(TAG, "handleNewFolderInsert(), allSourcesFromPrefs - $allSourcesFromPrefs")
                if (checkNewPathAllowedToBackup(sourceType, newFolderPath)) {
                    // Membership is an exact string match against the saved sources, so an already
                    // known folder never triggers a second notification.
                    if (!allSourcesFromPrefs.contains(newFolderPath)) {
                        // The message is built before the flag is set, so the first notification
                        // names the folder and later ones, while the flag is set, use the
                        // multiple-folder text.
                        showNewFolderNotification(getNewFolderNotificationMessage(newFolderPath, sourceType), sourceType)
                        preferencesEndPoint.putBoolean(
                            "sourcesNotificationActive",
                            true
                        )
                        // The saved source list is refreshed asynchronously, so this method
                        // returns before the new folder is stored.
                        GlobalScope.launch(contextPool.defaultDispatcher) {
                            backupPathHelper.saveAllAllowedSourcesBasedOnSourceType(sourceType)
                        }
                    }
                }
            }
        }
    }

    // Returns false when the new path lies under a configured include/exclude path or equals a storage root.
    private fun checkNewPathAllowedToBackup(sourceType: String, newPath: String): Boolean {
        // Logs through the helper's logger and tag rather than this class's own.
        val helperLog = backupPathHelper.log
        helperLog.d(
            BackupPathHelper.TAG,
            "checkNewPathAllowedToBackup(), sourceType: %s, newPath: %s",
            sourceType,
            newPath
        )
        val apiConfigManager = backupPathHelper.apiConfigManager
        // An unknown source type yields null, which skips the configured-path check but still
        // applies the storage-root check.
        val configuredPaths: Array<String>? = when (sourceType) {
            "photosSources" -> {
                val dataStorage = apiConfigManager.dataStorage
                // A missing public files root adds nothing that can match, because empty entries
                // are skipped in the loop below.
                apiConfigManager.localExcludePathsPictures + apiConfigManager.localIncludePathsPictures +
                        dataStorage.getPublicFilesRoot().orEmpty() +
                        (apiConfigManager.sncConfigProvider.getConfig(Download::class.java, "download") as Download)
                            .getDownloadFolder()
            }
            "videosSources" -> {
                val dataStorage = apiConfigManager.dataStorage
                apiConfigManager.localExcludePathsVideos + apiConfigManager.localIncludePathsVideos +
                        dataStorage.getPublicFilesRoot().orEmpty() +
                        (apiConfigManager.sncConfigProvider.getConfig(Download::class.java, "download") as Download)
                            .getDownloadFolder()
            }
            else -> null
        }
        if (configuredPaths != null) {
            for (path in configuredPaths) {
                // A path is rejected if it starts with any configured path or with that path's
                // alternate form from BackupPathHelper.
                if (path.isNotEmpty() &&
                    (newPath.startsWith(path) || newPath.startsWith(BackupPathHelper.getAlternatePath(path)))
                ) {
                    helperLog.d(BackupPathHelper.TAG, "checkNewPathAllowedToBackup(), contains in: %s", path)
                    return false
                }
            }
        }
        // Storage roots reject only exact matches, so "/storage/emulated/0" is refused while
        // "/storage/emulated/0/Trip" passes.
        val rootPaths = backupPathHelper.dataStorage.getStorageRoots()
        if (rootPaths != null) {
            for (path in rootPaths) {
                if (path.isNotEmpty() && (newPath == path || newPath == BackupPathHelper.getAlternatePath(path))) {
                    helperLog.d(BackupPathHelper.TAG, "checkNewPathAllowedToBackup(), contains in root: %s", path)
                    return false
                }
            }
        }
        return true
    }

    private fun showNewFolderNotification(message: String, sourceType: String) {
        log.d(TAG, "showNewFolderNotification(%s)", message)
        // Every notification from this class uses the same fixed id, with the source type passed
        // alongside the message.
        notificationManager.showNotification(
            6567168,
            message,
            sourceType
        )
    }

    private fun getNewFolderNotificationMessage(newFolderPath: String, sourceType: String): String {
        // Branches are checked in order, so an active flag wins; otherwise "/x/DCIM/Trip" with
        // "photosSources" yields the photos message with "Trip". An unknown source type gives an
        // empty message.
        return when {
            preferencesEndPoint.getBoolean("sourcesNotificationActive") ->
                context.getString(R_2.string.sources_selection_notification_message_multiple_folder)
            sourceType == "photosSources" ->
                context.getString(
                    R_2.string.sources_selection_notification_message_photos,
                    getPathAfterPrefix(newFolderPath)
                )
            sourceType == "videosSources" ->
                context.getString(
                    R_2.string.sources_selection_notification_message_videos,
                    getPathAfterPrefix(newFolderPath)
                )
            else -> ""
        }
    }

    /**
     * The newFolderPath argument is used as the preferences key of the stored snapshot, not as a
     * folder to test.
     */
    fun handleRefineBackupPaths(sourceType: String, newFolderPath: String) {
        log.d(TAG, "handleRefineBackupPaths(%s, %s)", sourceType, newFolderPath)
        when (featureManagerProvider.get().isEnabled("scanPathAlbumsNotifications")) {
            false -> log.d(TAG, "ScanPathAlbumsNotifications feature is off")
            true -> {
                if (  ( sourceType == "photosSources" &&
                      featureManagerProvider.get().isEnabled("refineBackupPaths") &&
                      syncConfigurationPrefHelper.isSettingEnabled(
                                "photos.sync")
                      )||  ( sourceType == "videosSources" &&
                      featureManagerProvider.get().isEnabled("refineVideosBackupPaths") &&
                      syncConfigurationPrefHelper.isSettingEnabled(
                                "videos.sync")
                      )
                    ) {
                    // Reading, collecting and comparing run on the default dispatcher, so the
                    // notification may appear after this method returns.
                    GlobalScope.launch(contextPool.defaultDispatcher) {
                    val allSourcesFromPrefs = backupPathHelper.readSavedSources(newFolderPath)
                    val allSources = backupPathHelper.collectSourcePaths(sourceType)
                    val allSourcesCount = allSources.size
                    val allSourcesFromPrefsCount = allSourcesFromPrefs.size
                    log.d(TAG,"handleNewFolderInsertOnScheduleBackup(), allSourcesCount: %d, allSourceFromPrefsCount: %d",
                        allSourcesCount,allSourcesFromPrefsCount)
                    if (allSourcesCount != allSourcesFromPrefsCount) {
                        // Exactly one extra source is reported by name: e.g. a snapshot of 3 paths
                        // and 4 collected paths leaves one path in the difference.
                        if (allSourcesCount - allSourcesFromPrefsCount == 1) {
                            // This local shadows the parameter only inside this branch.
                            // getPathAfterPrefix is applied again inside the message builder, but
                            // on a string without '/' it returns the whole string, so
                            // "/x/DCIM/Trip" still ends up as "Trip".
                            val newFolderPath = (allSources - allSourcesFromPrefs)[0]
                            val notificationMessage = getNewFolderNotificationMessage(getPathAfterPrefix(newFolderPath), sourceType)
                            showNewFolderNotification(notificationMessage, sourceType)
                            preferencesEndPoint.putBoolean(
                                "sourcesNotificationActive",
                                true
                            )
                        } else if (allSourcesCount > allSourcesFromPrefsCount) {
                            val notificationMessage =
                                context.getString(R_2.string.sources_selection_notification_message_multiple_folder)
                            showNewFolderNotification(notificationMessage, sourceType)
                            preferencesEndPoint.putBoolean(
                                "sourcesNotificationActive",
                                true
                            )
                        }
                        // Stored under the parameter key, not the shadowed local, so the next call
                        // compares against this collected list.
                        preferencesEndPoint.putString(
                            newFolderPath,
                            gson.toJson(allSources)
                        )
                    } else {
                        log.d(TAG, "handleNewFolderInsert() folder already in")
                    }
                }
                }else {
                    log.d(TAG, "handleNewFolderInsert() refine path feature of %s is off", sourceType)
                }
            }
        }
    }
    companion object {
        const val TAG = "MediaNewFolderHandler"

        /**
         * Returns the text after the last '/': "/a/b/Trip" gives "Trip", "Trip" stays "Trip", and
         * "/a/b/" gives an empty string.
         */
        private fun getPathAfterPrefix(path: String) =
            path.substring(path.indexOfLast { it == '/' } + 1, path.length)
    }
}
