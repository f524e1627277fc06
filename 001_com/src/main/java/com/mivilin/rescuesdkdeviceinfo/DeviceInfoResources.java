/*
 * Groups two int constants in a nested string class. Their values equal those of the same-named
 * fields in SdkResources.string.
 */
package com.mivilin.rescuesdkdeviceinfo;

public final class DeviceInfoResources {
    private DeviceInfoResources() {

    }

    public static final class string {
        public static int rescuesdk_PERMISSION_MESSAGE = 2131953249;
        public static int rescuesdk_PERMISSION_TITLE = 2131953250;

        private string() {
            // no instantiation
        }
    }
}
