/*
 * Holds integer resource identifiers for one boolean, one string and one XML resource, each in a
 * nested holder class whose private constructor blocks instantiation.
 */
package com.minonia.mobilecomponents.android.storage;

public final class R_2 {

    private R_2() {}

    public static final class bool {

        public static int storage_enable_read_only_secondary_storage_check = 2131034148;

        private bool() {}
    }

    public static final class string {

        public static int provider_prefix = 2131953207;

        private string() {}
    }

    public static final class xml {

        public static int provider_paths = 2132148238;

        private xml() {}
    }
}
