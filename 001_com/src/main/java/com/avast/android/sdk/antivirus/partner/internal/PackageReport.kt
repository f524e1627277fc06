/*
 * Data class holding one package's name, versions, application fields and installer name; equality
 * and copy cover every field, and only versionCode is non-null.
 */
package com.avast.android.sdk.antivirus.partner.internal

data class PackageReport(
  val name: String?,
  val versionName: String?,
  val versionCode: Int,
  val applicationName: String?,
  val applicationLaunchActivity: String?,
  val applicationClassName: String?,
  val applicationPublicName: String?,
  val applicationFlags: Int?,
  val applicationTargetSdk: Int?,
  val installerPackageName: String?
)
