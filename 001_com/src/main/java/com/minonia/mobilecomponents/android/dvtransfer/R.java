package com.minonia.mobilecomponents.android.dvtransfer;

public final class R {

    private R() {
        // No instances
    }

    public static final class bool {
        private bool() {
            // No instances
        }

        public static int dvt_clone_duplicate_for_manual_upload = 2131034117;
    }

    public static final class string {
        private string() {
            // No instances
        }

        public static int dvt_upload_folder_suffix_format = 2131951855;
    }

}
