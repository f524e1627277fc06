/*
 * Holds only the Resources given to it and builds nothing yet.
 */
package com.bridato.syncdrive.android.model.permission;

import android.content.res.Resources;

public class PermissionRequestFactory {

    public Resources resources;

    public PermissionRequestFactory(Resources resources) {
        this.resources = resources;
    }
}
