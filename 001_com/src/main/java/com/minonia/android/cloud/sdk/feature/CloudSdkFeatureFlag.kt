/*
 * Fills the SDK's flag override table in two passes: load first writes a set of fixed true values,
 * then writes values read from boolean resources, so for a key written in both passes the resource
 * value is what remains. The class is a Dagger singleton that passes DebugProperties on to the
 * base FeatureFlag.
 */
package com.minonia.android.cloud.sdk.feature

import android.content.res.Resources
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag
import com.minonia.android.cloud.sdk.ResourceIds
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class CloudSdkFeatureFlag @Inject constructor(
    debugProperties: DebugProperties,
    val resources: Resources
) : FeatureFlag(debugProperties) {

    /**
     * Marked final so subclasses of this open class cannot replace the override list. Each
     * getBoolean throws Resources.NotFoundException if its id has no value, which ends load
     * partway with only the earlier keys written.
     */
    public final override fun load() {
        with(flagOverrides) {
            // Of these defaults, restoreTimeRange, restoreNoMMCounters, rcsMessages,
            // refineBackupPaths, scanPathAlbums, downloadFolderPath and showSignInNotification are
            // written again below, so after load their value is the resource value. The other
            // seven keys stay true within load whatever the resources say.
            put("restoreTimeRange", true)
            put("restoreNoMMCounters", true)
            put("premiumCloudStorage", true)
            put("rcsMessages", true)
            put("network_android_2_0", true)

            put("refineBackupPaths", true)
            put("scanPathAlbums", true)
            put("downloadFolderPath", true)
            put("tagEventBackupCompleteBackground", true)

            put("retryOnConnectionFailure", true)

            put("keystoreExceptionHandling", true)
            put("showSignInNotification", true)
            put("changesCallBackgroundTriggerEnabled", true)
            put("contactBackupWiFiWarning", true)

            // Values configured through resources override the defaults above
            put("rcsMessages", resources.getBoolean(ResourceIds.bool.enable_rcs_feature))
            // featureCodeReporting, refineVideosBackupPaths, startSyncServiceInForeground,
            // batchFileCreateEnabled and every key from resumableFullSyncEnabled to
            // copyIfDifferentEnabled have no default above, so the resource alone sets them; for
            // example, enable_async_upload set to false leaves asyncUploadEnabled false.
            put("featureCodeReporting", resources.getBoolean(ResourceIds.bool.enable_reporting_feature))
            put("refineBackupPaths", resources.getBoolean(ResourceIds.bool.enable_refine_backup_paths))
            put("refineVideosBackupPaths", resources.getBoolean(ResourceIds.bool.enable_refine_videos_backup_paths))
            put("startSyncServiceInForeground", resources.getBoolean(ResourceIds.bool.start_sync_service_on_foreground))
            put("downloadFolderPath", resources.getBoolean(ResourceIds.bool.enable_download_path_albums))
            put("scanPathAlbums", resources.getBoolean(ResourceIds.bool.enable_scan_path_albums))
            put("batchFileCreateEnabled", resources.getBoolean(ResourceIds.bool.enable_batch_file_creating))
            put("restoreTimeRange", resources.getBoolean(ResourceIds.bool.enable_message_restore_time_range))
            put("restoreNoMMCounters", resources.getBoolean(ResourceIds.bool.enable_message_restore_no_message_counter))
            put("resumableFullSyncEnabled", resources.getBoolean(ResourceIds.bool.enable_resumable_full_sync))
            put("readMediaAudioPermissionRequired", resources.getBoolean(ResourceIds.bool.enable_read_audio_permission_as_mandatory))
            put("backgroundUploadCapabilityEnabled", resources.getBoolean(ResourceIds.bool.background_upload_capability_enabled))
            put("asyncUploadEnabled", resources.getBoolean(ResourceIds.bool.enable_async_upload))
            put("resumableUploadEnabled", resources.getBoolean(ResourceIds.bool.resumable_upload_enabled))
            put("copyIfDifferentEnabled", resources.getBoolean(ResourceIds.bool.enable_copy_if_different))
            put("showSignInNotification", resources.getBoolean(ResourceIds.bool.enable_show_sign_in_notification))
        }
    }
}
