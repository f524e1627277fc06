package com.widgets.attrs;

import com.garvimex.android.R;

/**
 * The attribute sets that the home screen's controls read, each in the order of its indices.
 */
public final class CloudBackend {
    private CloudBackend() {
    }

    public static final class Styleable {
        public static final int[] DashedSpinnerStyleable = R.styleable.DashedSpinnerStyleable;
        public static final int[] PrimaryActionStyleable = R.styleable.PrimaryActionStyleable;
        public static final int[] ScanCategoryStyleable = R.styleable.ScanCategoryStyleable;

        private Styleable() {
        }
    }
}
