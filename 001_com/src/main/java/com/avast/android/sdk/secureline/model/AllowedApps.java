/*
 * Nests the three-value AllowedAppsMode enum inside an otherwise empty holder class.
 */
package com.avast.android.sdk.secureline.model;

public class AllowedApps {

    public enum AllowedAppsMode {
        OFF,

        ALLOWED,

        DISALLOWED
    }

}
