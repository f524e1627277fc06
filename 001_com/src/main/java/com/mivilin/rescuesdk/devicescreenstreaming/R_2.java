/*
 * Maps the permission title and message string resource names to integer ids, nested by resource
 * type.
 */
package com.mivilin.rescuesdk.devicescreenstreaming;

@SuppressWarnings("checkstyle:HideUtilityClassConstructor")
public final class R_2 {

    /**
     * The private constructors keep these holders from being instantiated.
     */
    private R_2() {
    }

    public static final class string {

        public static int rescuesdk_PERMISSION_MESSAGE = 2131953249;

        public static int rescuesdk_PERMISSION_TITLE = 2131953250;

        private string() {
        }

    }

}
