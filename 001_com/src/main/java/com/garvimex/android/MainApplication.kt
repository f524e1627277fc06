/*
 * Sets up the process of a React Native app. On creation it starts bug tracking and builds the
 * Avast packages that need a context and preferences. It then loads native libraries, applies a
 * stored SDK config and deletes listed notification channels. It also toggles receiver components
 * and, when stored consent and feature flags allow, initializes the Avast SDK managers. The React
 * host lists every native package, and it is built only at the end of onCreate, after the lateinit
 * package fields it reads are assigned. onTerminate unregisters receivers and detaches listeners
 * owned by the cloud SDK of the minonia package before calling the superclass.
 */
package com.garvimex.android

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import com.ReactNativeBlobUtil.ReactNativeBlobUtilPackage
import com.airbnb.android.react.lottie.LottiePackage
import com.brentvatne.react.ReactVideoPackage
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.config.ReactFeatureFlags
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.gaspardbruno.staticsafeareainsets.RNStaticSafeAreaInsetsPackage
import com.horcrux.svg.SvgPackage
import com.ianlin.RNCarrierInfo.RNCarrierInfoPackage
import com.ibits.react_native_in_app_review.AppReviewPackage
import com.imagepicker.ImagePickerPackage
import com.learnium.RNDeviceInfo.RNDeviceInfo
import com.bridato.syncdrive.android.model.util.LogImpl
import com.oblador.vectoricons.VectorIconsPackage
import com.oktareactnative.OktaSdkBridgePackage
import com.garvimex.android.additionalpermissions.RNAdditionalPermissionsPackage
import com.garvimex.android.analytics.intercom.RNIntercomPackage
import com.garvimex.android.analytics.mixpanel.RNMixpanelPackage
import com.garvimex.android.avast.RNAvastPackage
import com.garvimex.android.avast.antivirus.AvastAntivirusGatewayImpl
import com.garvimex.android.avast.common.AvastPartnerSdkManagerImp
import com.garvimex.android.avast.common.helper.AvastPartnerSdkPreferenceHelper
import com.garvimex.android.avast.helper.AvastAntivirusPreferenceHelper
import com.garvimex.android.avast.manual_scan.ScanGatewayImpl
import com.garvimex.android.avast.manual_scan.ScanService
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl
import com.garvimex.android.avast.vpn.RNAvastVpnPackage
import com.garvimex.android.avast.wifiSecurity.RNAvastWifiSecurityPackage
import com.garvimex.android.consent.ConsentConfigurator
import com.garvimex.android.consent.RNConsentPackage
import com.garvimex.android.diagnostics.GarviMexDiagnosticsPackage
import com.garvimex.android.dynamiclinks.RNDynamicLinksPackage
import com.garvimex.android.installreferrer.MixpanelInstallReferrer
import com.garvimex.android.intentlauncher.IntentLauncherPackage
import com.garvimex.android.mce.RNMCEDiagnosticsPackage
import com.garvimex.android.notification.RNLocalNotificationsPackage
import com.garvimex.android.notification.channel.NotificationChannelGateway
import com.garvimex.android.pg_hardware_tests.RNPGHardwareTestsPackage
import com.garvimex.android.pgdeviceid.RNGarviMexDeviceIdPackage
import com.garvimex.android.pgdeviceinfo.PGDeviceInfoPackage
import com.garvimex.android.picker.RNPhoneNumberPickerPackager
import com.garvimex.android.picker.RNTimePickerPackager
import com.garvimex.android.protectionreport.ProtectionReportPreferenceGatewayImpl
import com.garvimex.android.protectionreport.RNProtectionReportPackage
import com.garvimex.android.protectionreport.emitter.ProtectionReportEmitterImpl
import com.garvimex.android.reactnativerescuelens.RNRescueLensPackage
import com.garvimex.android.salesforce.RNSalesforcePackage
import com.garvimex.android.shortcuts.RNShortcutPackage
import com.garvimex.android.minonia.RNMinoniaPackage
import com.garvimex.android.minonia.helper.SNCRPreferenceHelper
import com.garvimex.android.tools.RNToolsPackage
import com.garvimex.android.util.JSONConverter
import com.garvimex.android.util.RNBiometricsPackage
import com.garvimex.android.util.RNClearWebviewCachePackage
import com.garvimex.android.util.RNKeepAwakePackage
import com.garvimex.android.util.RNKeyValueStoragePackage
import com.garvimex.android.util.RNSecureKeyValueStoragePackage
import com.garvimex.android.util.RNSecureRandomNumberPackage
import com.garvimex.android.util.bugtracker.BugTracker
import com.garvimex.android.util.bugtracker.BugTrackerInit
import com.garvimex.android.util.bugtracker.RNBugTrackerDataProviderPackage
import com.garvimex.android.volumelistener.VolumeListenerPackage
import com.garvimex.android.whitelabel.WhitelabelPackage
import com.garvimex.legacyupgradeinfo.LegacyUpgradeInfoPackage
import com.garvimex.sdk.android.GarviMexSdkDebuggingPackage
import com.garvimex.sdk.android.GarviMexSdkGateway
import com.garvimex.sdk.android.GarviMexSdkPackage
import com.garvimex.sdk.support.RnGarviMexSupportModule
import com.garvimex.sdk.support.RnGarviMexSupportPackage
import com.garvimex.util.PreferenceHelper
import com.proyecto26.inappbrowser.RNInAppBrowserPackage
import com.pusherman.networkinfo.RNNetworkInfoPackage
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage
import com.reactnativecommunity.androidprogressbar.RNCProgressBarPackage
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.clipboard.ClipboardPackage
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.reactnativecommunity.picker.RNCPickerPackage
import com.reactnativecommunity.progressview.RNCProgressViewPackage
import com.reactnativecommunity.slider.ReactSliderPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.reactnativedocumentpicker.DocumentPickerPackage
import com.reactnativepagerview.PagerViewPackage
import com.rnfs.RNFSPackage
import com.rnziparchive.RNZipArchivePackage
import com.swmansion.gesturehandler.RNGestureHandlerPackage
import com.swmansion.reanimated.ReanimatedPackage
import com.swmansion.rnscreens.RNScreensPackage
import com.minonia.android.cloud.sdk.CloudSdk
import com.minonia.android.util.listeners.ListenersManagerImpl
import com.th3rdwave.safeareacontext.SafeAreaContextPackage
import com.zoontek.rndevmenu.RNDevMenuPackage
import com.zoontek.rnlocalize.RNLocalizePackage
import im.shimo.react.prompt.RNPromptPackage
import io.invertase.firebase.app.ReactNativeFirebaseAppPackage
import io.invertase.firebase.config.ReactNativeFirebaseConfigPackage
import io.invertase.firebase.crashlytics.ReactNativeFirebaseCrashlyticsPackage
import io.invertase.firebase.dynamiclinks.ReactNativeFirebaseDynamicLinksPackage
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingPackage
import io.sua.RNDeviceTimeFormatPackage
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import org.devio.rn.splashscreen.SplashScreenReactPackage
import org.json.JSONException
import org.json.JSONObject
import org.reactnative.maskedview.RNCMaskedViewPackage
import org.wonday.pdf.RNPDFPackage
import com.google.firebase.FirebaseApp

open class MainApplication : Application(), ReactApplication {

    /**
     * Kept as a field and added to the React package list, so application code and React share
     * this one instance.
     */
    val phoneNumberPickerPackager = RNPhoneNumberPickerPackager()
    /**
     * Assigned early in onCreate; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sncrPreferences: SNCRPreferenceHelper

    /**
     * Both Avast packages are lateinit and read inside getPackages. The React instance manager
     * must not be built before onCreate assigns them, or getPackages fails on the unset field.
     */
    lateinit var avastPackage: RNAvastPackage
    lateinit var avastWifiSecurityPackage: RNAvastWifiSecurityPackage

    /**
     * Shared with the React package list and with onTerminate, which tears down this instance's
     * cloud SDK.
     */
    val minoniaPackage : RNMinoniaPackage = RNMinoniaPackage()
    /**
     * Read once when the application object is constructed. setComponentsEnabled toggles exactly
     * these classes.
     */
    val componentClasses = RNMinoniaPackage.getReceiverClasses()

    /**
     * Sets every class in componentClasses to explicitly enabled or explicitly disabled in the
     * package manager. The setting persists across restarts. DONT_KILL_APP keeps the running
     * process alive while the state changes. An empty class list makes this a no-op.
     */
    fun setComponentsEnabled(enabled: Boolean) {
        for (clazz in componentClasses) {
            packageManager.setComponentEnabledSetting(
                ComponentName(this, clazz),
                if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * Built when the application object is constructed, but packages are only requested when the
     * React instance manager is first created.
     */
    private val reactNativeHostInstance: ReactNativeHost = object : ReactNativeHost(this) {
        // Developer support (dev menu, bundle reloading) is turned on only in debug builds.
        override fun getUseDeveloperSupport(): Boolean {
            return BuildConfig.DEBUG
        }

        // Returns a new list with new package instances on each call, except for the field-held
        // packages, which are the same objects every time. The third-party packages come first,
        // then the app's own packages are appended in the order shown.
        override fun getPackages(): ArrayList<ReactPackage> {
            return ArrayList(Arrays.asList<ReactPackage>(
                    MainReactPackage(),
                    OktaSdkBridgePackage(),
                    AsyncStoragePackage(),
                    ClipboardPackage(),
                    RNDateTimePickerPackage(),
                    NetInfoPackage(),
                    RNCProgressBarPackage(),
                    RNCProgressViewPackage(),
                    ReactSliderPackage(),
                    ReactNativeFirebaseAppPackage(),
                    ReactNativeFirebaseCrashlyticsPackage(),
                    ReactNativeFirebaseDynamicLinksPackage(),
                    ReactNativeFirebaseMessagingPackage(),
                    ReactNativeFirebaseConfigPackage(),
                    RNCMaskedViewPackage(),
                    RNCPickerPackage(),
                    LottiePackage(),
                    ReactNativeBlobUtilPackage(),
                    RNCarrierInfoPackage(),
                    RNDeviceInfo(),
                    RNDeviceTimeFormatPackage(),
                    DocumentPickerPackage(),
                    RNFSPackage(),
                    RNGestureHandlerPackage(),
                    ImagePickerPackage(),
                    AppReviewPackage(),
                    RNInAppBrowserPackage(),
                    LegacyUpgradeInfoPackage(),
                    RNLocalizePackage(),
                    RNNetworkInfoPackage(),
                    PagerViewPackage(),
                    RNPDFPackage(),
                    RnGarviMexSupportPackage(),
                    RNPromptPackage(),
                    ReanimatedPackage(),
                    SafeAreaContextPackage(),
                    RNScreensPackage(),
                    SplashScreenReactPackage(),
                    RNStaticSafeAreaInsetsPackage(),
                    SvgPackage(),
                    VectorIconsPackage(),
                    ReactVideoPackage(),
                    RNCWebViewPackage(),
                    RNZipArchivePackage(),
                    RNDevMenuPackage()
            )).apply {
                // phoneNumberPickerPackager and minoniaPackage are the same instances held as
                // fields. The application-side calls therefore reach the modules React registered.
                add(WhitelabelPackage())
                add(phoneNumberPickerPackager)
                add(GarviMexSdkPackage())
                add(GarviMexSdkDebuggingPackage())
                add(GarviMexDiagnosticsPackage())
                add(RNDynamicLinksPackage())
                add(minoniaPackage)
                add(RNTimePickerPackager())
                add(RNToolsPackage())
                add(RNConsentPackage())
                add(RNMixpanelPackage())
                add(RNIntercomPackage())
                add(PGDeviceInfoPackage())
                add(RNLocalNotificationsPackage())
                add(RNAdditionalPermissionsPackage())
                add(RNShortcutPackage())
                add(RNProtectionReportPackage())
                add(RNBugTrackerDataProviderPackage())
                add(RNKeyValueStoragePackage())
                add(RNSecureKeyValueStoragePackage())
                add(RNKeepAwakePackage())
                add(RNClearWebviewCachePackage())
                add(RNBiometricsPackage())
                add(RNSecureRandomNumberPackage());
                // These two lateinit fields are assigned in onCreate. Because onCreate reads
                // reactInstanceManager only at its end, they are already set when this list is
                // built.
                add(avastPackage);
                add(avastWifiSecurityPackage);
                add(RNPGHardwareTestsPackage())
                add(RNGarviMexDeviceIdPackage())
                add(IntentLauncherPackage())
                add(RNRescueLensPackage())
                add(RNSalesforcePackage())
                add(RNAvastVpnPackage())
                add(RNMCEDiagnosticsPackage())
                add(VolumeListenerPackage())
            }
        }
    }

    /**
     * Returns the same host object on every call. Its lazily created instance manager is therefore
     * created once.
     */
    override fun getReactNativeHost(): ReactNativeHost = reactNativeHostInstance

    /**
     * The order of steps matters. Bug tracking is set up first. The Avast packages are assigned
     * before the React host is touched. SoLoader and the TurboModule flag are set before the
     * instance manager is created in the last block.
     */
    final override fun onCreate() {
        super.onCreate()
        // The initializer is assigned before initialize is called, so it is already in place when
        // BugTracker starts; it initializes Firebase with this application.
        BugTracker.initializer = object : BugTrackerInit {
            override fun initialize() {
                FirebaseApp.initializeApp(this@MainApplication)
            }

        }
        BugTracker.getInstance().initialize(applicationContext)
        sncrPreferences = SNCRPreferenceHelper(this)
        val context: Context = applicationContext
        // The same avastPreferenceHelper object is both the package's preferenceHelper and the
        // gateway's fourth argument. The consent block later reads the vps_feature flag through
        // the package and avast_feature_enable through the gateway.
        avastPackage = RNAvastPackage().apply {
            val partnerSdkPreferenceHelper = AvastPartnerSdkPreferenceHelper()
            PreferenceHelper(context.applicationContext)
            val avastPreferenceHelper =
                AvastAntivirusPreferenceHelper(context.applicationContext)
            preferenceHelper = avastPreferenceHelper
            avastGateway = AvastAntivirusGatewayImpl(
                AvastPartnerSdkManagerImp(
                    context.applicationContext,
                    partnerSdkPreferenceHelper
                ),
                AvastSdkManagerImpl.getInstance(context),
                ScanGatewayImpl().apply {
                    // The scan gateway gets the application context and an intent that targets
                    // ScanService.
                    this.context = context
                    intent = Intent(context, ScanService::class.java)
                },
                avastPreferenceHelper
            )
        }
        avastWifiSecurityPackage = RNAvastWifiSecurityPackage(this)
        // Set before the instance manager is created at the end of onCreate, so that instance is
        // built with TurboModules off.
        ReactFeatureFlags.useTurboModules = false
        try {
            // Loads native libraries that React needs. Failing to initialize turns the IOException
            // into a RuntimeException, which aborts application startup.
            SoLoader.init(this, 0)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

        val sdkGateway = GarviMexSdkGateway.getInstance()

        val applicationContext = this.applicationContext
        val preferenceHelper = PreferenceHelper(applicationContext)
        // A null value and an empty string both count as "no config", and the whole apply step is
        // skipped.
        val sdkConfig = preferenceHelper.getString("pocket_geek_sdk_config")
        // The presence check reads through PreferenceHelper(applicationContext). The text that is
        // parsed comes from the default shared preferences under the same key.
        if (!(sdkConfig ?: "").isEmpty()) {
            val defaultPreferenceHelper = PreferenceHelper().apply {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            }
            val garviMexSdkConfigText =
                defaultPreferenceHelper.getString("pocket_geek_sdk_config")
            // Text that is not valid JSON, for example "abc", throws JSONException. The stack
            // trace is printed, and an empty map is still passed to applyConfig.
            val garviMexSdkConfig: WritableNativeMap = try {
                JSONConverter.toWritableMap(JSONObject(garviMexSdkConfigText))
            } catch (ignored: JSONException) {
                ignored.printStackTrace()
                WritableNativeMap()
            }
            sdkGateway.applyConfig(applicationContext, garviMexSdkConfig)
        }

        val notificationChannelGateway = NotificationChannelGateway.Factory.getInstance(this)
        val notificationChannelGatewayPreferenceHelper =
            notificationChannelGateway.preferenceHelper
        // Removes the stored channel-version key if present. Once it is removed, later starts skip
        // this step.
        if (notificationChannelGatewayPreferenceHelper.hasKey("notification_channels_version")) {
            notificationChannelGatewayPreferenceHelper.removePreference(
                "notification_channels_version"
            )
        }

        val notificationManager = notificationChannelGateway.notificationManager
        // Deletes each existing channel whose id appears in channelNames. For example, with
        // existing channels "a" and "b" and channelNames containing only "a", only "a" is deleted.
        // Channels not listed are kept.
        for (channel in notificationManager.notificationChannels) {
            if (notificationChannelGateway.channelNames.contains(channel.id)) {
                notificationManager.deleteNotificationChannel(channel.id)
            }
        }

        // When enabled, the receivers are switched on, backup is set up on the field-held package,
        // and shouldEnable is stored as true. When not enabled, only the receivers are disabled,
        // and shouldEnable is left unchanged.
        if (sncrPreferences.isEnabled) {
            setComponentsEnabled(true)
            minoniaPackage.setupBackup(this);
            sncrPreferences.preferences.putBoolean("shouldEnable", true)
        } else {
            setComponentsEnabled(false)
        }

        // Called with the application before the React instance manager is created at the end of
        // onCreate.
        RnGarviMexSupportModule.preInitialize(this)

        // Avast initialization needs every condition to hold. A consent record must be stored, it
        // must miss no required consent, and vps_feature must be true. Missing flag keys read as
        // false.
        val consentConfig = ConsentConfigurator.getConsentSharedPreferencesGateway(this).getStoredConsent()
        if (consentConfig != null) {
            val missingRequiredConsentChecker =
                ConsentConfigurator.createMissingRequiredConsentChecker(this)
            val isConsentMissing = missingRequiredConsentChecker.isMissingRequiredConsent(consentConfig)
            if (!isConsentMissing) {
                val avastPackage = this.avastPackage
                if (avastPackage.preferenceHelper.preferenceHelper.sharedPreferences.getBoolean("vps_feature", false)) {
                    val avastGateway = avastPackage.avastGateway
                    // The partner SDK is initialized whenever vps_feature is true. The main SDK
                    // manager also needs avast_feature_enable. For example, vps_feature true and
                    // avast_feature_enable false initializes only the partner SDK.
                    avastGateway.partnerSdkManager.initialize()
                    if (avastGateway.preferenceHelper.preferenceHelper.sharedPreferences.getBoolean("avast_feature_enable", false)) {
                        avastGateway.sdkManager.initialize()
                    }
                }
            }
        }
        MixpanelInstallReferrer.fetchInstallReferrer(this)
        // Reading reactInstanceManager creates the instance manager if none exists. That is when
        // getPackages runs, so it must come after the Avast fields, SoLoader and the feature flag
        // are set.
        val reactInstanceManager = reactNativeHost.reactInstanceManager
        // The report preferences are backed by the app's default shared preferences.
        val reportPreferenceHelper = PreferenceHelper().apply {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@MainApplication)
        }
        val protectionReportPreferenceGateway =
            ProtectionReportPreferenceGatewayImpl(reportPreferenceHelper)
        val protectionReportEmitter =
            ProtectionReportEmitterImpl(this, protectionReportPreferenceGateway)
        // The protection report emitter is added to the instance manager's listeners only after
        // that manager exists.
        reactInstanceManager.addReactInstanceEventListener(protectionReportEmitter)
    }

    /**
     * Tears down the cloud SDK of minoniaPackage step by step, then calls super.onTerminate last.
     * If cloudSdk is null, only the superclass call runs.
     */
    final override fun onTerminate() {
        minoniaPackage?.let {
            val cloudSdk = it.cloudSdk
            cloudSdk?.let { sdk ->
                (sdk.log as LogImpl).d(CloudSdk.TAG, "onDestroy()")

                val listenersManager = sdk.listenersManager as ListenersManagerImpl

                (listenersManager.log as LogImpl).d(ListenersManagerImpl.TAG, "forget()")

                // The SIM receiver is unregistered only while its listener is marked listening. It
                // is removed from the SIM state either way and then marked not listening, so a
                // repeat call does not unregister it again.
                val simState = listenersManager.simState
                // The SIM receiver was registered only while its listener listens (a feature flag).
                if (listenersManager.simStateChangeListener.listening) simState.context.unregisterReceiver(simState)

                val simStateChangeListener = listenersManager.simStateChangeListener
                simStateChangeListener.simState.removeListener(simStateChangeListener)
                simStateChangeListener.listening = false

                val batteryState = listenersManager.batteryState
                val batteryLog = batteryState.log as LogImpl
                batteryLog.d("BatteryState", "forget() ")
                // The battery receiver is unregistered only while marked listening. An
                // IllegalArgumentException from unregisterReceiver, which Android throws for a
                // receiver that is not registered, is logged rather than rethrown. The flag is
                // cleared in both cases.
                if (batteryState.listening) {
                    try {
                        batteryState.context.unregisterReceiver(batteryState)
                    } catch (e: IllegalArgumentException) {
                        batteryLog.e("BatteryState", "forget", e)
                    }
                    batteryState.listening = false
                }

                val telephonyState = listenersManager.telephonyState
                (telephonyState.log as LogImpl).d("TelephonyState", "forget()")
                // Unlike the SIM and battery receivers, this one is unregistered with no listening
                // check.
                telephonyState.context.unregisterReceiver(telephonyState)

                // Drop the weak reference that points at this sync configuration helper
                val syncConfigurationPrefHelper = listenersManager.syncConfigurationPrefHelper
                val settingsDatabaseWrapper = syncConfigurationPrefHelper.settingsDatabaseWrapper
                // The lock is taken on the observers collection itself. The search and the removal
                // therefore happen as one step with respect to other code that locks the same
                // collection.
                synchronized(settingsDatabaseWrapper.observers) {
                    // Only the first weak reference that still points at this helper is removed. A
                    // cleared reference returns null from get and never matches.
                    val reference = settingsDatabaseWrapper.observers.firstOrNull { listener ->
                        (listener as WeakReference<*>).get() == syncConfigurationPrefHelper
                    }
                    if (reference != null) {
                        settingsDatabaseWrapper.observers.remove(reference)
                    }
                }
                val apiConfigManager = syncConfigurationPrefHelper.apiConfigManager
                val configChangeListener = syncConfigurationPrefHelper.configChangeListener
                // The config listener is removed while holding the lock on the listeners
                // collection.
                synchronized(apiConfigManager.listeners) {
                    apiConfigManager.listeners.remove(configChangeListener)
                }

                // The storage listener is detached from the media scanner receiver before that
                // receiver is unregistered from its context.
                listenersManager.mediaScannerFinishedReceiver.removeListener(listenersManager.handsetStorageOtherReceiver)
                val mediaScannerFinishedReceiver = listenersManager.mediaScannerFinishedReceiver
                mediaScannerFinishedReceiver.context.unregisterReceiver(mediaScannerFinishedReceiver)

                (listenersManager.log as LogImpl).d(ListenersManagerImpl.TAG, "registerBroadcastReceivers()")

                val timeChangeReceiver = listenersManager.timeChangeReceiver
                // The time-change receiver is optional. It is unregistered only when set, then set
                // to null, so it is not unregistered twice.
                if (timeChangeReceiver != null) {
                    listenersManager.context.unregisterReceiver(timeChangeReceiver)
                    listenersManager.timeChangeReceiver = null
                }

                val scanningManager = sdk.scanningManager
                (scanningManager.log as LogImpl).d("ScanningManager", "onDestroy()")
                // Releases the local media manager, then clears the scanning observers while
                // holding the lock on that collection.
                scanningManager.localMediaManager.release()
                val observers = scanningManager.observers
                synchronized(observers) {
                    scanningManager.observers.clear()
                }
            }
        }
        // The superclass call comes after every listener and receiver has been detached.
        super.onTerminate()
    }
}
