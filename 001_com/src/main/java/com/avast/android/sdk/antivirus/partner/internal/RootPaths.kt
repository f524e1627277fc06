package com.avast.android.sdk.antivirus.partner.internal

/**
 * Where an su binary lies on a rooted device; [SdkConfig] counts the device as rooted when one of
 * them exists.
 */
internal object RootPaths {
    val PATHS = listOf("/system/xbin/su", "/system/bin/su", "/sbin/su", "/system/su", "/su/bin/su")
}
