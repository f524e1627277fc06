/*
 * Exposes promise-based checks and requests for Android runtime permissions to React Native
 * JavaScript: granular media reads, media location, usage-stats access and all-files storage
 * access. Private has...Internal helpers compute each boolean state. The bridge methods either
 * resolve that boolean directly or use it to decide whether to show a system permission dialog or
 * settings screen. Request methods resolve null right after asking, without waiting for the user's
 * answer, so JavaScript must call the matching has... method again later to learn the outcome.
 */
package com.garvimex.android.additionalpermissions

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Environment
import android.os.Process
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat.requestPermissions
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RNAdditionalPermissionsModule constructor(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  
  private val TAG = "RNAdditionalPermissionsModule"

  /**
   * These are requested together and checked together. The granular check reports granted only
   * when none of the three is denied.
   */
  private val granularMediaPermissionList = arrayOf(
    Manifest.permission.READ_MEDIA_AUDIO,
    Manifest.permission.READ_MEDIA_VIDEO,
    Manifest.permission.READ_MEDIA_IMAGES,
  )

  companion object {
    // Separate request codes let a permission result be matched to the dialog that produced it.
    private const val REQUEST_GRANULAR_MEDIA_PERMISSIONS = 3
    private const val REQUEST_MEDIA_LOCATION_PERMISSION = 2
  }

  override fun getName(): String {
    // JavaScript reaches this module through the React Native bridge under this name.
    return "RNAdditionalPermissions"
  }

  /**
   * Below Android 13 (TIRAMISU) these permissions don't exist, so the method returns true without
   * checking. On 13 and later it maps each permission to its check result and returns false if any
   * one is PERMISSION_DENIED. For example, audio and video granted but images denied gives false.
   */
  private fun hasGranularMediaPermissionInternal(): Boolean {
    var accept = true
    if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
      val exceptionList = granularMediaPermissionList.map {
        val activityContext = currentActivity!!
        ContextCompat.checkSelfPermission(activityContext, it)
      }
      accept = !exceptionList.contains(PackageManager.PERMISSION_DENIED)
    }

    return accept
  }

  private fun hasMediaLocationPermissionInternal(): Boolean {
    val activityContext = currentActivity!!
    val result = ContextCompat.checkSelfPermission(
      activityContext, Manifest.permission.ACCESS_MEDIA_LOCATION
    )
    return result == PackageManager.PERMISSION_GRANTED
  }

  /**
   * Usage access is an app-op granted in system settings, not a runtime permission, so the op mode
   * is read first. MODE_ALLOWED means granted, and MODE_DEFAULT defers to the PACKAGE_USAGE_STATS
   * permission check. Any other mode, such as ignored or errored, means not granted.
   */
  private fun hasUsageAccessPermissionInternal(): Boolean {
    val context: Context = reactApplicationContext
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    val mode = appOps.checkOpNoThrow(
      AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
      context.packageName
    )
    var granted = mode == AppOpsManager.MODE_ALLOWED
    if (mode == AppOpsManager.MODE_DEFAULT) {
      granted =
        context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
    }
    return granted
  }

  /**
   * Resolves true when the app is not yet a storage manager and a launch of the all-files-access
   * settings screen was attempted. Resolves false when access is already held, so nothing is
   * shown.
   */
  @RequiresApi(VERSION_CODES.R)
  @ReactMethod
  fun launchManageAllFilePermissionSettings(promise: Promise) {
    if (!Environment.isExternalStorageManager()) {
      val currentActivity = currentActivity
      currentActivity?.startActivity(Intent(
        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
        Uri.parse("package:com.garvimex.android")
      ))
      promise.resolve(true)
    } else {
      promise.resolve(false)
    }
  }

  @RequiresApi(VERSION_CODES.R)
  @ReactMethod
  fun isExternalStorageManager(promise: Promise) {
    promise.resolve(Environment.isExternalStorageManager())
  }

  @ReactMethod
   fun hasGranularMediaPermission(promise: Promise) {
    promise.resolve(hasGranularMediaPermissionInternal())
  }

  /**
   * Shows the system dialog for all three media permissions only if at least one is still missing,
   * then resolves null at once. The user's choice is not reported here.
   */
  @RequiresApi(VERSION_CODES.TIRAMISU)
  @ReactMethod
   fun getGranularMediaPermission(promise: Promise) {
    if (!hasGranularMediaPermissionInternal()) {
      val currentActivity = currentActivity
      requestPermissions(
        currentActivity!!,
        granularMediaPermissionList,
        REQUEST_GRANULAR_MEDIA_PERMISSIONS
      )
    }
    promise.resolve(null)
  }


  @ReactMethod
   fun hasMediaLocationPermission(promise: Promise) {
    promise.resolve(hasMediaLocationPermissionInternal())
  }

  @RequiresApi(VERSION_CODES.Q)
  @ReactMethod
   fun accessMediaLocationPermission(promise: Promise) {
    if (!hasMediaLocationPermissionInternal()) {
      val activityContext = currentActivity!!
      requestPermissions(
        activityContext,
        arrayOf(Manifest.permission.ACCESS_MEDIA_LOCATION),
        REQUEST_MEDIA_LOCATION_PERMISSION
      )
    }
    promise.resolve(null)
  }

  @ReactMethod
   fun hasUsageAccessPermission(promise: Promise) {
    promise.resolve(hasUsageAccessPermissionInternal())
  }
}
