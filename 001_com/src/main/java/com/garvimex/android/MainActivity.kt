/*
 * Hosts the React Native UI and routes incoming intents into it. Launch and new intents either
 * open the web shield dialog (request 99) or go to handleIntent, which forwards notification and
 * widget extras to JavaScript as device events once a React context exists. It also asks Play
 * services to update the security provider, retrying after a user-resolved failure through request
 * code 1 and onPostResume. Picker and restore-eligibility results become JS events, a locale
 * change rebuilds the React context, and the splash screen stays up for at least one second.
 */
package com.garvimex.android

import android.app.Activity
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.facebook.infer.annotation.Assertions
import com.facebook.react.ReactActivity
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.mixpanel.android.mpmetrics.InstallReferrerReceiver
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.analytics.model.Analytic
import com.garvimex.android.avast.RNAvastPackage
import com.garvimex.android.avast.utils.NotificationType
import com.garvimex.android.avast.webshield.WebShieldProtectionDialogActivity
import com.garvimex.android.avast.wifiSecurity.RNAvastWifiSecurityPackage
import com.garvimex.android.picker.RNPhoneNumberPickerPackager
import com.garvimex.android.minonia.RNMinoniaPackage
import com.garvimex.android.util.JSONConverter
import com.garvimex.android.util.bugtracker.BugTracker
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class MainActivity : ReactActivity(), ReactInstanceEventListener,
    ProviderInstaller.ProviderInstallListener {

    /**
     * Set by onActivityResult for request code 1 and consumed by onPostResume, which retries the
     * provider install once and then clears it.
     */
    var providerInstallPending: Boolean = false

    /**
     * Assigned in onCreate; every other method here reads it, so it must not be reached before
     * onCreate runs, since an unassigned lateinit throws.
     */
    lateinit var mainApplication: MainApplication
    /**
     * Both packages are copied from the application in onCreate.
     */
    lateinit var avastPackage: RNAvastPackage
    lateinit var avastWifiSecurityPackage: RNAvastWifiSecurityPackage

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    override fun getMainComponentName(): String {
        return "GarviMex"
    }

    /**
     * If no React context exists yet, the event is silently dropped. Callers that must not lose an
     * event go through handleIntent, which defers until a context exists.
     */
    fun sendEvent(eventName: String, params: WritableMap?) {
        // The cast throws ClassCastException if the application is not MainApplication.
        val reactInstanceManager: ReactInstanceManager = (applicationContext as MainApplication).reactNativeHost.reactInstanceManager
        val context = reactInstanceManager.currentReactContext ?: return
        context
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(eventName, params)
    }


    override fun onPostResume() {
        super.onPostResume()
        // The flag is cleared whether or not it was set, so each failure result gives at most one
        // retry.
        if (providerInstallPending) {
            ProviderInstaller.installIfNeededAsync(this, this)
        }
        providerInstallPending = false
    }

    /**
     * Nothing to do on success.
     */
    override fun onProviderInstalled() {
    }

    /**
     * A failure the user can resolve shows Play services' dialog; its result (request code 1) marks
     * the install as pending, and onPostResume tries again.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isUserResolvableError(errorCode)) {
            availability.showErrorDialogFragment(this, errorCode, 1)
        }
    }

    /**
     * Each block checks its own request code: 21213 for the phone picker, 12345 for restore
     * eligibility, 99 for the web shield dialog and 1 for the provider dialog. Any other code only
     * reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only when the application holds a picker package. Nothing is emitted if the user
        // cancelled (null data) or the credential has no id.
        mainApplication.phoneNumberPickerPackager?.let {
            if(requestCode == 21213 && data != null) {
                val credential = data.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                if (credential != null && credential.id != null) {
                    it.eventEmitter.emit("PHONE_NUMBER_SELECTED", credential.id)
                }
            }
        }

        // Inside apply, reactContext is the package's property. The local data shadows the
        // method's data parameter.
        mainApplication.minoniaPackage?.apply {
            if (requestCode == 12345 && reactContext != null) {
                val data = JSONObject()
                try {
                    // RESULT_OK gives isEligible true; any other code, including a cancel, gives
                    // false. The catch only satisfies the exception that put declares.
                    data.put("isEligible", if (resultCode == Activity.RESULT_OK) true else false)
                } catch (e: JSONException) {
                    // Ignore
                }
                reactContext?.let {
                    (it.applicationContext as MainApplication).reactNativeHost.reactInstanceManager?.apply {
                        currentReactContext?.apply {
                            if (hasActiveReactInstance()) {
                                val emitter = getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                                emitter?.emit("RestoreEligibilityEvent", JSONConverter.toWritableMap(data))
                            }
                        }
                    }
                }
            }
        }

        // On RESULT_OK the intent returned by the dialog, not the original launch intent, is
        // handled. A null one makes handleNotificationIntent return without sending anything.
        if(requestCode == 99) {
            // Result from the web shield protection dialog
            if(resultCode == Activity.RESULT_OK) {
                handleIntent(data)
            }
        } else if (requestCode == 1) {
            providerInstallPending = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only the first locale counts, as Locale.toString, for example "en_US". An empty list
        // leaves null.
        var newLocale: String? = null
        try {
            newLocale = newConfig.locales[0].toString()
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Locales is empty, ignore
        }

        // Compared with the companion value set in onCreate; null against null counts as
        // unchanged.
        if (currentLocale != newLocale) {
            // locale changed
            currentLocale = newLocale

            val reactInstanceManager = mainApplication.reactNativeHost.reactInstanceManager
            // Fails when the initial React context creation has not started, since only then can
            // it be recreated.
            Assertions.assertCondition(
                reactInstanceManager.hasStartedCreatingInitialContext(),
                "recreateReactContextInBackground should only be called after the initial createReactContextInBackground call."
            )

            // Rebuilds the whole React context in the background so JavaScript starts again under
            // the new locale.
            reactInstanceManager.recreateReactContextInBackground()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the androidx splash screen requires.
        installSplashScreen()
        // Passing null discards the saved state, so the React root always starts fresh.
        super.onCreate(null)

        mainApplication = getApplication() as MainApplication
        avastPackage = mainApplication.avastPackage
        avastWifiSecurityPackage = mainApplication.avastWifiSecurityPackage
        // First install attempt; a failure arrives in onProviderInstallFailed.
        ProviderInstaller.installIfNeededAsync(this, this)
        // Gives the picker this activity so it can start its flow; onDestroy clears it again.
        mainApplication.phoneNumberPickerPackager?.apply { this.activity = this@MainActivity }
        // Either the web shield dialog is started or the intent is passed to handleIntent, as in
        // onNewIntent.
        if (intent != null && intent.hasExtra("website_url")) {
            val originalIntent = intent
            val webShieldIntent = Intent(this@MainActivity, WebShieldProtectionDialogActivity::class.java).apply {
                putExtra("website_url", originalIntent.getStringExtra("website_url"))
            }
            // The result comes back in onActivityResult under code 99.
            startActivityForResult(webShieldIntent, 99)
        } else {
            handleIntent(intent)
        }

        val originalConfig = resources.configuration
        // Baseline for onConfigurationChanged, held in the companion so it outlives this activity
        // instance.
        currentLocale = try {
             originalConfig.locales[0].toString()
        } catch (e: ArrayIndexOutOfBoundsException) {
             null
        }

        // Keep the splash screen until at least one second has passed
        val startTime = Date().time
        val content = findViewById<View>(android.R.id.content)
        // Returning false from onPreDraw cancels that frame, so the splash stays. For example, a
        // pass at 400 ms returns false, and the first pass at or after 1000 ms removes the
        // listener and lets drawing proceed.
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (Date().time - startTime >= 1000L) {
                    content.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }

                return false
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        val reactInstanceManager: ReactInstanceManager = mainApplication
                .reactNativeHost.reactInstanceManager
        // Removes the listener in case handleIntent registered it and no context was ever
        // initialized.
        reactInstanceManager.removeReactInstanceEventListener(this)

        // Keeps the picker from holding a destroyed activity.
        mainApplication.phoneNumberPickerPackager?.apply { this.activity = null }
    }

    /**
     * Same routing as onCreate, for intents delivered to the running activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.hasExtra("website_url") == true) {
            val webShieldIntent = Intent(this, WebShieldProtectionDialogActivity::class.java)
            webShieldIntent.putExtra("website_url", intent.getStringExtra("website_url"))
            startActivityForResult(webShieldIntent, 99)
        } else {
            handleIntent(intent)
        }
    }

    override fun onReactContextInitialized(context: ReactContext) {
        // Removed first, so each registration from handleIntent leads to one handling.
        mainApplication.reactNativeHost.reactInstanceManager.removeReactInstanceEventListener(this)
        // Handles the activity's intent property, not the intent given to handleIntent, two
        // seconds later on the main thread's looper.
        Handler().postDelayed({ handleNotificationIntent(intent) }, 2000L)
    }
    
    /**
     * Two steps: the deep link referrer is fed to Mixpanel, then notification handling runs now or
     * is deferred.
     */
    fun handleIntent(intent: Intent?) {
        // Mixpanel bootstrap from deeplink
        if (intent != null && intent.data != null) {
            val data: Uri = intent.data!!
            // Only a data URI whose host is exactly appCallout counts. Its query, for example
            // "a=1&b=2", goes as the referrer extra to Mixpanel's receiver, called directly rather
            // than by broadcast.
            if (data.host != null && data.host == "appCallout") {
                val referrerQuery: String? = data.query
                InstallReferrerReceiver().onReceive(
                    this, Intent().putExtra("referrer", referrerQuery)
                )
            }
        }

        val reactInstanceManager: ReactInstanceManager? = mainApplication
            .reactNativeHost.reactInstanceManager
        if (reactInstanceManager != null) {
            val reactContext = reactInstanceManager.currentReactContext
            if (reactContext != null) {
                handleNotificationIntent(intent)
            } else {
                // When no React context exists yet, handling is deferred to
                // onReactContextInitialized, which removes the listener; onDestroy also removes it.
                reactInstanceManager.addReactInstanceEventListener(this)
            }
        }
    }

    /**
     * Chooses a branch by which marker key the extras carry, tested in order, and the first match
     * wins. With a null intent or null extras, nothing is sent.
     */
    fun handleNotificationIntent(intent: Intent?) {
        if (intent == null || intent.extras == null) {
            return
        }

        val bundle = intent.extras
        // The == is an equals check, so the value must be the String "Redirect_to_permission".
        // This branch opens the app's system settings page and sends no JS event.
        if (bundle!!.containsKey("NotificationAction") && bundle.get("NotificationAction") == "Redirect_to_permission") {
            // Mobile Security
            val intent1 = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent1.setData(uri)
            startActivity(intent1)
        } else if (bundle.containsKey("BackupNotificationAction")) {
            // Backup
            val params: WritableMap = WritableNativeMap()
            val extraOut = bundle
            // getInt gives 0 when the key is missing, and an unmatched id sends the event with
            // empty params.
            val appId = extraOut.getInt("BackupNotificationAppId")

            when (appId) {
                6558721 -> {
                    params.putString("notificationType", "NOTIFICATION_TYPE_BACKUP")
                    params.putString("extras", extraOut.getString("extras"))
                }
                12345 -> {
                    params.putString("notificationType", "NOTIFICATION_TYPE_BACKUP")
                    // Unlike 6558721, this id sends a reminder flag instead of the extras string.
                    params.putBoolean("backupReminder", true)
                }
                6559526 -> {
                    params.putString("notificationType", "NOTIFICATION_TYPE_RESTORE")
                }
            }

            sendEvent("BackupNotificationActionEvent", params)
        } else if (bundle.containsKey("WIDGET_DEEPLINK_KEY")) {
            // Backup widget
            val params: WritableMap = WritableNativeMap()

            // getString gives null when absent, and that null is stored as is.
            params.putString("widgetType", bundle.getString("widgetType"))

            params.toString()

            sendEvent("BackupWidgetDeeplinkEvent", params)
        } else if (bundle.containsKey("AntivirusNotificationAction")) {
            // Antivirus

            if (bundle.get("AntivirusNotificationAction") == "SCHEDULE_SCAN") {
                // Analytics are tracked only for SCHEDULE_SCAN, in addition to the JS event below;
                // count and issue list may be null.
                val context: Context = applicationContext
                val eventsTracker = AnalyticsHelper.createEventsTracker(context)
                val count = bundle.getString("AntivirusIssueCount")
                val issueList = bundle.getString("AntivirusIssueList")
                val builder = Analytic.Builder()
                builder.setEvent(Analytic.Event.NOTIFICATION_TAPPED)
                builder.putProperty(Analytic.Property.WHICH, "Scheduled scan malware detected")
                builder.putProperty(Analytic.Property.COUNT, count)
                builder.putProperty(Analytic.Property.ISSUES_LIST, issueList)
                eventsTracker.track(builder.build())
            }

            val params: WritableMap = WritableNativeMap()

            val action = bundle.getString("AntivirusNotificationAction")
            val scanResultData = bundle.getString("SCAN_RESULT_COMPLETE_EVENT")

            // Branches follow the declaration order of NotificationType
            when (NotificationType.values().firstOrNull { it.name == action }?.ordinal) {
                // An action that names no NotificationType gives a null ordinal, which matches no
                // branch, so MALWARE_EVENT goes out with empty params.
                0 -> {
                    params.putString("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_HOME")
                }
                1 -> {
                    params.putString("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_APP_ISSUE")
                    // Malformed JSON leaves NOTIFICATION_TYPE set but no AUTO_SCAN_RESULT.
                    try {
                        params.putMap("AUTO_SCAN_RESULT", JSONConverter.toWritableMap(JSONObject(bundle.getString("AntivirusNotificationData"))))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                2 -> {
                    params.putString("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_FILE_ISSUE")
                    try {
                        params.putMap("AUTO_SCAN_RESULT", JSONConverter.toWritableMap(JSONObject(bundle.getString("AntivirusNotificationData"))))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                3 -> {
                    params.putString("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_SCAN_RESULT")
                    try {
                        // The scan result map is attached only when the extra is present.
                        scanResultData?.let { params.putMap("SCAN_RESULT_COMPLETE_EVENT", JSONConverter.toWritableMap(JSONObject(scanResultData))) }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                4 -> {
                    params.putString("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_SCHEDULE_SCAN")
                    try {
                        params.putMap("SCHEDULE_SCAN_EVENT", JSONConverter.toWritableMap(JSONObject(bundle.getString("AntivirusNotificationData"))))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                5 -> {
                    params.putString("NOTIFICATION_TYPE", "NOTIFICATION_TYPE_NO_ISSUE_FOUND")
                }
            }

            sendEvent("MALWARE_EVENT", params)
        } else if (bundle.containsKey("WifiSecurityNotificationAction")) {
            // Wifi Security

            val params: WritableMap = WritableNativeMap()

            val action = bundle.getString("WifiSecurityNotificationAction")
            val data = bundle.getString("WifiSecurityNotificationData")

            // Only AutoScanIssueFound fills params; any other action sends AutoScanEvent with an
            // empty map.
            if (action == "AutoScanIssueFound") {
                params.putString("NotificationType", action)
                data?.let {
                    params.putMap("NotificationResult", JSONConverter.toWritableMap(JSONObject(data)))
                }
            }

            sendEvent("AutoScanEvent", params)

        } else {
            var params: WritableMap? = null
            // The guard at the top already rules out null extras, so params is always a map when
            // sent.
            if (intent.extras != null) {
                params = Arguments.createMap()
                params.putString("action", intent.action)
                // Putting the intent extras in an argument "notification" so that
                // its available for nativeLaunchIntent
                try {
                    // The whole extras bundle is nested under "notification" with the intent
                    // action beside it.
                    params.putMap("notification", Arguments.makeNativeMap(intent.extras))
                } catch (e: IllegalArgumentException) {
                    // Handle the edge cases where the extras bundle contains
                    // non-serializable data
                    BugTracker.getInstance().recordError("Notification extras contains non primitive values", e)
                }
                // Not null when the user typed an inline reply on the notification.
                val remoteInputResults: Bundle? = RemoteInput.getResultsFromIntent(intent)
                if (remoteInputResults != null) {
                    // Add users textInput results to params
                    params.putMap("results", Arguments.makeNativeMap(remoteInputResults))
                }
            }
            sendEvent("notifications__notification_opened", params)
        }
    }

    companion object {
        /**
         * Shared by every instance of the activity within the process, so it survives activity
         * recreation.
         */
        var currentLocale: String? = null
    }
}
