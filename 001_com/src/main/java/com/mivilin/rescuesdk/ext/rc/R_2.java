/*
 * Gives integer ids for the permission title and message string resources, nested by resource
 * type.
 */
package com.mivilin.rescuesdk.ext.rc;

@SuppressWarnings("checkstyle:HideUtilityClassConstructor")
public final class R_2 {

    /**
     * No instances are created; only static fields are read.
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
