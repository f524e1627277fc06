package com.bridato.syncdrive.android.model;

/**
 * Resource ids of the model library as its code names them; each is the id aapt gives in R.
 */
public final class R_2 {
    private R_2() {
    }

    public static final class bool {
        private bool() {
        }

        public static final int contacts = R.bool.contacts;
        public static final int enable_backup_content = R.bool.enable_backup_content;
        public static final int show_notification_permissions = R.bool.show_notification_permissions;
    }

    public static final class string {
        private string() {
        }

        public static final int application_debug_file = R.string.application_debug_file;
        public static final int cloud_preference_name = R.string.cloud_preference_name;
        public static final int nab_account_name = R.string.nab_account_name;
        public static final int nab_account_type = R.string.nab_account_type;
        public static final int override_atp_grant_type = R.string.override_atp_grant_type;
        public static final int sources_selection_notification_message_multiple_folder = R.string.sources_selection_notification_message_multiple_folder;
        public static final int sources_selection_notification_message_photos = R.string.sources_selection_notification_message_photos;
        public static final int sources_selection_notification_message_videos = R.string.sources_selection_notification_message_videos;
        public static final int ssl_error_msg = R.string.ssl_error_msg;
        public static final int ssl_error_title = R.string.ssl_error_title;
    }
}
