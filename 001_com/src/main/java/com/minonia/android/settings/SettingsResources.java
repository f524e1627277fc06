/*
 * Holds the resource ids of two string resources as static ints. Neither class can be
 * instantiated.
 */
package com.minonia.android.settings;

public final class SettingsResources {

    public static final class string {
        public static int chdataclasses_authority = 2131951792;
        public static int chsettings_authority = 2131951793;

        private string() {
        }
    }

    private SettingsResources() {
    }
}
