/*
 * Holds int constants grouped under a nested class named string. Both classes have private
 * constructors, so code uses only their static fields.
 */
package com.minonia.mobilecomponents.android.snc;

public final class SncResources {

    private SncResources() {}

    public static final class string {

        private string() {}

        public static int cloud_preference_name = 2131951802;
        public static int current_locale = 2131951831;
        public static int customer_default_opco_key = 2131951833;
        public static int default_repository_name = 2131951840;
        public static int default_tablet_repository_name = 2131951843;
        public static int privpolFullURL = 2131953200;
        public static int snc_json_override = 2131953464;
    }
}
