package com.minonia.android.settings.room.util

import android.content.pm.PackageManager
import com.minonia.android.util.PackageNameHelper
import javax.inject.Inject

internal class SettingsTableConstants

/**
 * Constructor to initialize the settings table constants.
 *
 * @param packageNameHelper Used to fetch the application information
 */
@Inject constructor(packageNameHelper: PackageNameHelper) {

    // appVersion is shared static state; every new instance overwrites it in init.
    companion object {

        /**
         * Contains the application version name followed by the version code.
         */
        var appVersion: String = ""
    }

    init {
        var appVersionName: String? = null
        try {
            appVersionName = packageNameHelper.getPackageInfo().versionName
        } catch (e: PackageManager.NameNotFoundException) {
            packageNameHelper.log.error(PackageNameHelper.TAG, "ERROR in getAppVersionName()", e)
        }

        // If the package lookup fails, the name part becomes the text "null", e.g. "null.42";
        // otherwise it reads like "2.1.42".
        appVersion = "$appVersionName.${packageNameHelper.getVersionCode()}"
    }
}
