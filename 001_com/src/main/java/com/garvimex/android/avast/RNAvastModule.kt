/*
 * Bridges React Native JS to the Avast antivirus SDK: each @ReactMethod casts the injected gateway
 * to AvastAntivirusGatewayImpl and reaches through its SDK manager, scan gateway or preferences to
 * switch features, read their stored flags, start or stop scans and open system screens. Results
 * go back through the Promise when one is passed, while file deletion reports through emit as a
 * device event instead. initialize stores the key and enables features, and deinit undoes this by
 * clearing the same preference keys, stopping and disabling both services, deleting the
 * notification channels and cancelling the scheduled work.
 */
package com.garvimex.android.avast

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.garvimex.android.avast.antivirus.AvastAntivirusGateway
import com.garvimex.android.avast.antivirus.AvastAntivirusGatewayImpl
import com.garvimex.android.avast.manual_scan.ScanNotificationConfigurator
import com.garvimex.android.avast.manual_scan.ScanService
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl
import com.garvimex.android.avast.webshield.RNAccessibilityUtils
import com.garvimex.android.avast.webshield.RNWebShieldAccessibilityService
import com.garvimex.android.util.JSONConverter
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Every method casts antivirusGateway to AvastAntivirusGatewayImpl, so passing any other
 * implementation makes each call throw ClassCastException.
 */
class RNAvastModule(
    context: ReactApplicationContext,
    private val antivirusGateway: AvastAntivirusGateway
) : ReactContextBaseJavaModule(context) {

    /**
     * Sends the given JSON payload to JS as the given event
     */
    private fun emit(json: JSONObject, eventName: String) {
        // Converts the JSON to a WritableMap and sends it through RCTDeviceEventEmitter, where JS
        // listeners receive it under eventName, such as DELETE_FILE_EVENT from deleteFile.
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, JSONConverter.toWritableMap(json))
    }

    /**
     * Disables the Avast feature, clears its settings, stops its services and cancels its scheduled work
     */
    @ReactMethod
    fun deinit() {
        val sdkManager = (antivirusGateway as AvastAntivirusGatewayImpl).sdkManager
        sdkManager.preferenceHelper.preferences.putBoolean("avast_feature_enable", false)
        val preferenceHelper = sdkManager.preferenceHelper.preferences
        // Removing these keys makes the is*FeatureEnable getters fall back to their defaults:
        // AppShield then reads true, while FileShield and WebShield read false.
        preferenceHelper.remove("app_shield_feature")
        preferenceHelper.remove("file_shield_feature")
        preferenceHelper.remove("SCHEDULED_ANTIVIRUS_SCAN_COUNT")
        preferenceHelper.remove("web_shield_feature")
        preferenceHelper.remove("avast_feature_enable")
        preferenceHelper.remove("api_key")
        val context = sdkManager.context
        // The scan service is stopped before its component is disabled; DONT_KILL_APP keeps the
        // app's own process alive while the setting changes.
        context.stopService(Intent(context, ScanService::class.java))
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, ScanService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        val featureContext = sdkManager.featureGateway.context
        // WebShield is shut down in three steps: stop the service, have a bound accessibility
        // instance, if any, disable itself, then disable the component until
        // launchAccessibilityPermissionSettings turns it back on.
        featureContext.stopService(Intent(featureContext, RNWebShieldAccessibilityService::class.java))
        RNWebShieldAccessibilityService.instance?.disableSelf()
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, RNWebShieldAccessibilityService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
        val notificationManager = sdkManager.notificationChannelGateway.notificationManager
        // Each channel is deleted only when it exists; "Antivirus Scan" is the channel
        // NoIssueFoundNotificationConfigurator posts to.
        if (notificationManager.getNotificationChannel("Antivirus") != null) {
            notificationManager.deleteNotificationChannel("Antivirus")
        }
        if (notificationManager.getNotificationChannel("Antivirus Scan") != null) {
            notificationManager.deleteNotificationChannel("Antivirus Scan")
        }
        val updateManager = sdkManager.virusDefUpdateGateway.updateManager
        val workManager = WorkManagerImpl.getInstance(updateManager.context)
        // Work is cancelled by name on WorkManager's background executor, so this call returns
        // before cancellation finishes; the stored is_vps_update_scheduled flag is then set to
        // false.
        workManager.workTaskExecutor.executeOnBackgroundThread(CancelWorkRunnable.forName("VpsUpdateWorker", workManager, true))
        updateManager.preferenceHelper.preferences.putBoolean("is_vps_update_scheduled", false)
        val scanWorkManager = AvastSdkManagerImpl.scheduledScanManager.workManager
        // The scheduled scan's WorkManager may be null, and in that case no scan work is
        // cancelled.
        if (scanWorkManager != null) {
            scanWorkManager.workTaskExecutor.executeOnBackgroundThread(CancelWorkRunnable.forName("schedule_scan_job_tag", scanWorkManager, true))
        }
    }

    /**
     * Initializes the antivirus SDK and, if an API key is given, stores it and enables the Avast feature.
     */
    @ReactMethod
    fun initialize(apiKey: String, promise: Promise) {
        val gateway = antivirusGateway as AvastAntivirusGatewayImpl
        gateway.partnerSdkManager.initialize()
        val sdkManager = gateway.sdkManager
        // With an empty key nothing is stored and features are not enabled, but the partner SDK is
        // still initialized and the promise resolves with null either way.
        if (apiKey.isNotEmpty()) {
            sdkManager.preferenceHelper.preferences.putString("api_key", apiKey)
            sdkManager.preferenceHelper.preferences.putBoolean("avast_feature_enable", true)
            sdkManager.enableFeatures()
        }
        promise.resolve(null)
    }

    /**
     * Sets the value for AppShield integration and Activate/Deactivate.
     */
    @ReactMethod
    fun setAppShieldFeatureEnable(isAppShieldFeatureEnable: Boolean, promise: Promise) {
        (antivirusGateway as AvastAntivirusGatewayImpl).sdkManager.scheduleScanGateway
            .setAppShieldEnabled(isAppShieldFeatureEnable)
        promise.resolve(null)
    }

    /**
     * Gets the stored AppShield setting.
     */
    @ReactMethod
    fun isAppShieldFeatureEnable(promise: Promise) {
        // Defaults to true when the key is absent, for example right after deinit removed it.
        promise.resolve(
            (antivirusGateway as AvastAntivirusGatewayImpl).sdkManager.scheduleScanGateway.preferenceHelper
                .preferences.sharedPreferences.getBoolean("app_shield_feature", true)
        )
    }
    /**
     * Sets the FileShield feature status for Avast.
     */
    @ReactMethod
    fun setFileShieldFeatureEnable(isFileShieldEnable: Boolean, promise: Promise) {
        (antivirusGateway as AvastAntivirusGatewayImpl).sdkManager.scheduleScanGateway
            .setFileShieldEnabled(isFileShieldEnable)
        promise.resolve(null)
    }

    /**
     * Gets the current status of FileShield.
     */
    @ReactMethod
    fun isFileShieldFeatureEnable(promise: Promise) {
        // Defaults to false when the key is absent.
        promise.resolve(
            (antivirusGateway as AvastAntivirusGatewayImpl).sdkManager.scheduleScanGateway.preferenceHelper
                .preferences.sharedPreferences.getBoolean("file_shield_feature", false)
        )
    }
    /**
     * Sets the status of the WebShield accessibility service.
     */
    @ReactMethod
    fun setWebShieldFeatureEnable(isWebShieldEnable: Boolean, promise: Promise) {
        (antivirusGateway as AvastAntivirusGatewayImpl).sdkManager.setWebShieldEnabled(isWebShieldEnable)
        promise.resolve(null)
    }

    /**
     * Gets the status of the WebShield accessibility service.
     */
    @ReactMethod
    fun isWebShieldFeatureEnable(promise: Promise) {
        // Read from the SDK manager's preferences rather than the scan gateway's, and false when
        // unset.
        promise.resolve(
            (antivirusGateway as AvastAntivirusGatewayImpl).sdkManager.preferenceHelper.preferences
                .sharedPreferences.getBoolean("web_shield_feature", false)
        )
    }
    @ReactMethod
    fun launchAccessibilityPermissionSettings(promise: Promise) {
        val context = (antivirusGateway as AvastAntivirusGatewayImpl).sdkManager.context
        // Enables the WebShield component that deinit disables, so the service can be listed and
        // switched on in the accessibility settings opened next.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, RNWebShieldAccessibilityService::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        // Resolves once the settings screen is requested, not when the user grants access;
        // isAccessibilityPermissionEnabled reports that.
        promise.resolve(null)
    }

    @ReactMethod
    fun isAccessibilityPermissionEnabled(promise: Promise) {
        promise.resolve(
            RNAccessibilityUtils.isAccessibilityServiceEnabled(
                (antivirusGateway as AvastAntivirusGatewayImpl).sdkManager.context
            )
        )
    }

    /**
     * Starts the scan through the gateway and takes no promise, so JS receives no completion
     * result from this call.
     */
    @ReactMethod
    fun scanDevice() = (antivirusGateway as AvastAntivirusGatewayImpl).scanDevice()

    @ReactMethod
    fun isScanInProgress(promise: Promise) {
        val activityManager = (antivirusGateway as AvastAntivirusGatewayImpl).scanGateway.context
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var scanInProgress = false
        // Int.MAX_VALUE asks for every running service so the list is not cut short, and the loop
        // stops at the first whose class name equals ScanService: a running ScanService resolves
        // true, none resolves false.
        for (info in activityManager.getRunningServices(Int.MAX_VALUE)) {
            if (ScanService::class.java.name == info.service.className) {
                scanInProgress = true
                break
            }
        }
        promise.resolve(scanInProgress)
    }

    override fun getName(): String {
        return "RNAvast"
    }

    /**
     * Defines event names available to JS modules
     */
    override fun getConstants(): MutableMap<String, Any> {
        super.getConstants()
        // The unchecked cast hands AvastConstants.eventNames to JS as the module's constants, so
        // JS can read the event names this module emits.
        @Suppress("UNCHECKED_CAST")
        return AvastConstants.eventNames as MutableMap<String, Any>
    }

    /**
     * Cancels manual scan service
     */
    @ReactMethod
    fun cancelScan() {
        val scanGateway = (antivirusGateway as AvastAntivirusGatewayImpl).scanGateway
        // Stops the service with the intent the scan gateway holds; nothing is resolved or emitted
        // back to JS.
        val serviceIntent = scanGateway.intent
        scanGateway.context.stopService(serviceIntent)
    }

    /**
     * Removes scan notification
     */
    @ReactMethod
    fun removeScanNotification(promise: Promise) {
        val scanGateway = (antivirusGateway as AvastAntivirusGatewayImpl).scanGateway
        ScanNotificationConfigurator()
        // Cancels the untagged notification with id 33333, the id
        // NoIssueFoundNotificationConfigurator.getId returns.
        NotificationManagerCompat.from(scanGateway.context).cancel(null, 33333)
        promise.resolve(null)
    }

    @ReactMethod
    fun deleteFile(filePath: String) {
        val fdelete = File(filePath)
        // The event is emitted only when delete returns true, so a missing file or failed delete
        // sends nothing, and no promise reports the outcome.
        if (fdelete.delete()) {
            val json = JSONObject()
            try {
                json.put("filePath", filePath)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emit(json, "DELETE_FILE_EVENT")
        }
    }

    @ReactMethod
    fun uninstallPackage(packageName: String) {
        // ACTION_DELETE with a package: URI opens the system uninstall prompt for that package,
        // which the user still has to confirm.
        val intent = Intent(Intent.ACTION_DELETE)
        // Assigning flags replaces any others; NEW_TASK is needed because the start comes from the
        // application context, not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse("package:$packageName")
        reactApplicationContext.startActivity(intent)
    }

}
