/*
 * Tags a media item with a "Scan-Path-Source" attribute naming the folder it came from. When
 * scanPathAlbums is on, the file's parent folder is matched against the saved photo and video
 * source paths from BackupPathHelper, and a match is stored as the attribute. Otherwise, with
 * downloadFolderPath on, a path ending in the downloads directory name gets that name. One shared
 * instance is injected.
 */
package com.minonia.android.features.scanpathalbums

import android.os.Environment
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.features.refinepaths.BackupPathHelper
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ScanPathAlbumSourceIdentifier @Inject constructor(val log: Log,
                                 val featureManagerProvider: Provider<FeatureManager>,
                                 val backupPathHelper: BackupPathHelper)  {
    
    /**
     * A null or empty path leaves mediaDI unchanged, as does a path that matches no source.
     */
    fun applyScanPathSourceAttribute(path:String?, mediaDI: MediaDescriptionItem) {
        if (path != null && path.isNotEmpty() && featureManagerProvider.get().isEnabled("scanPathAlbums")) {
            val photosSources = backupPathHelper.readPathsFromPrefs("photosSources")
            val videosSources = backupPathHelper.readPathsFromPrefs("videosSources")
            val string = "Scan-Path-Source";
            // The union merges both lists and removes duplicates, so a path listed under both
            // photos and videos counts once.
            val union = photosSources.toSet() union videosSources.toSet()
            var source = ""
            if ((union.isNotEmpty())) {
                // Parent folder of the file, or the path itself when it has no "/"
                val index = path.lastIndexOf("/")
                // For example, "/sdcard/DCIM/Camera/a.jpg" yields "/sdcard/DCIM/Camera", which
                // must equal a saved path exactly; a saved path with a trailing slash would not
                // match.
                val validPath = if (-1 != index) {
                    path.substring(0, index)
                } else {
                    path
                }
                if (union.contains(validPath)) {
                    source = validPath
                }
            }
            if (source.isNotEmpty()) {
                (log as LogImpl).d(TAG, "setting system attribute  for the $path", *arrayOfNulls(0))
                mediaDI.putAttribute(string, source)
            }
        }else if (path != null && path.isNotEmpty() && featureManagerProvider.get().isEnabled("downloadFolderPath") && path.endsWith("/${Environment.DIRECTORY_DOWNLOADS}", true)) {
            (log as LogImpl).d(TAG, "setting system attribute  for the $path", *arrayOfNulls(0))
            // The downloads branch is reached only when scanPathAlbums is off, so an unmatched
            // path on that flag never falls through to it. The suffix test ignores case, so
            // ".../download" also matches.
            mediaDI.putAttribute("Scan-Path-Source", Environment.DIRECTORY_DOWNLOADS);
        }
    }

    companion object {
        const val TAG = "ScanPathAlbumSourceIdentifier"
    }
}
