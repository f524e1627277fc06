/*
 * Builds a chain of privilege handlers, each wrapped by the next, and starts it by calling check
 * on the outermost CyanogenModHandler. NoAddonAlertHandler is the innermost handler and the only
 * one given the activity.
 */
package com.garnenex.base.helper;

import android.app.Activity;

import com.garnenex.base.helper.privileges.CyanogenModHandler;
import com.garnenex.base.helper.privileges.NoAddonAlertHandler;
import com.garnenex.base.helper.privileges.SignedAddon;
import com.garnenex.base.helper.privileges.SystemAddonHandler;

public class PrivilegeLauncher {
    public static void runPrivileges(Activity activity) {
        new CyanogenModHandler(new SignedAddon(new SystemAddonHandler(new NoAddonAlertHandler(activity))))
                .check();
    }
}
