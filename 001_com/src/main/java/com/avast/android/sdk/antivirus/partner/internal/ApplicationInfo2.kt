/*
 * Pairs a package name with its version name; toString labels it ApplicationInfo.
 */
package com.avast.android.sdk.antivirus.partner.internal

data class ApplicationInfo2(
    val packageName: String,
    val versionName: String
) {
    override fun toString(): String =
        "ApplicationInfo(packageName=$packageName, versionName=$versionName)"
}
