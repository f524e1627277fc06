package com.minonia.android.cloud.sdk;

/**
 * The cloud SDK's resource ids that its feature flags read, by resource type.
 */
public final class ResourceIds {
    public static final class bool {
        public static final int background_upload_capability_enabled = R.bool.background_upload_capability_enabled;
        public static final int enable_async_upload = R.bool.enable_async_upload;
        public static final int enable_batch_file_creating = R.bool.enable_batch_file_creating;
        public static final int enable_copy_if_different = R.bool.enable_copy_if_different;
        public static final int enable_download_path_albums = R.bool.enable_download_path_albums;
        public static final int enable_message_restore_no_message_counter = R.bool.enable_message_restore_no_message_counter;
        public static final int enable_message_restore_time_range = R.bool.enable_message_restore_time_range;
        public static final int enable_rcs_feature = R.bool.enable_rcs_feature;
        public static final int enable_read_audio_permission_as_mandatory = R.bool.enable_read_audio_permission_as_mandatory;
        public static final int enable_refine_backup_paths = R.bool.enable_refine_backup_paths;
        public static final int enable_refine_videos_backup_paths = R.bool.enable_refine_videos_backup_paths;
        public static final int enable_reporting_feature = R.bool.enable_reporting_feature;
        public static final int enable_resumable_full_sync = R.bool.enable_resumable_full_sync;
        public static final int enable_scan_path_albums = R.bool.enable_scan_path_albums;
        public static final int enable_show_sign_in_notification = R.bool.enable_show_sign_in_notification;
        public static final int resumable_upload_enabled = R.bool.resumable_upload_enabled;
        public static final int start_sync_service_on_foreground = R.bool.start_sync_service_on_foreground;
    }
}
