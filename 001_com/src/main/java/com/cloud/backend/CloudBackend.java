package com.cloud.backend;

import com.garvimex.android.R;

/**
 * The attribute sets that the "more" tab's and backup's items read, each in the order of its
 * indices.
 */
public final class CloudBackend {
    private CloudBackend() {
    }

    public static final class Styleable {
        /** Index 0 is the icon, 1 the title. */
        public static final int[] iconTitleAttrs = R.styleable.IconTitleAttrs;
        public static final int[] backupItemAttributes = R.styleable.BackupItemAttributes;

        private Styleable() {
        }
    }
}
