/*
 * Performs the whole startup of the cloud SDK while the injected singleton is being constructed,
 * so creating it has side effects throughout the app. Logging is configured first, then library
 * initialization starts on a separate thread, and system broadcast receivers for SIM, battery,
 * telephony, audio, media scanning and time changes are registered through the listeners manager.
 * The API configuration is then filled in with a device identifier, icon size and a handset folder
 * name before it is applied. Finally the network session is linked, the message looper thread and
 * media scanning start, data classes are created and a notification service is registered.
 */
package com.minonia.android.cloud.sdk

import android.content.Context
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.Display
import android.view.WindowManager
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.DeviceProperties
import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.device.DeviceDetails
import com.bridato.syncdrive.android.model.device.Installation
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.MessageLooperThread
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.authentication.ssoauth.AccountManager
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager
import com.minonia.android.cloud.sdk.scan.ScanningManager
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.core.CloudSdkNetworkSession
import com.minonia.android.notification.BaseNotificationActionService
import com.minonia.android.notification.NotificationManager
import com.minonia.android.notification.buildservice.NotificationBuildService
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Log
import com.minonia.android.util.listeners.AudioBecomingNoisyReceiver
import com.minonia.android.util.listeners.ListenersManager
import com.minonia.android.util.listeners.SimState
import com.minonia.android.util.listeners.SimStateChangeListener
import com.minonia.mobilecomponents.android.backup.BackUpManager
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager
import com.minonia.mobilecomponents.android.storage.util.listeners.MediaScannerFinishedReceiver
import com.minonia.nab.sync.NabSyncManager
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Being a singleton matters because construction registers receivers and starts threads, so a
 * second instance in the same scope would repeat all of that work.
 */
@Singleton
class CloudSdkManager @Inject constructor(val log: Log,
                                          val listenersManager: ListenersManager,
                                          val preferencesEndPoint: PreferencesEndPoint,
                                          val messageLooperThread: MessageLooperThread,
                                          val backUpManager: BackUpManager,
                                          val permissionManager: PermissionManager,
                                          val vaultSyncManager: VaultSyncManager,
                                          val dataClassManager: DataClassManager,
                                          val scanningManager: ScanningManager,
                                          val usageManager: UsageManager,
                                          val cloudRestoreManagerProvider: Provider<CloudRestoreManager>,
                                          val nabSyncManager: NabSyncManager,
                                          val context: Context,
                                          val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
                                          val recentBackUpItemsManager: RecentBackUpItemsManager,
                                          val accountManager: AccountManager,
                                          nabUtil: NabUtil,
                                          apiConfigManager: ApiConfigManager,
                                          sncConfigRequest: SncConfigRequest,
                                          notificationManager: NotificationManager,
                                          notificationBuildService: NotificationBuildService,
                                          networkManager: NetworkManager,
                                          cloudSdkNetworkSession: CloudSdkNetworkSession,
                                          val authenticationHelper: AuthenticationHelper,
                                          logToLogCat: Boolean) {

    companion object {
        /**
         * The simple class name serves as the tag for every log line this class writes.
         */
        val TAG: String = CloudSdkManager::class.java.simpleName
    }

    init {
        // This runs first so that every debug call that follows already honours the logcat
        // setting.
        log.setLogToLogCat(logToLogCat)

        log.debug(TAG, "init logToLogCat = ${log.logToLogCat}")

        logVersion()

        // The initialization runs on a thread from the utility's own factory, so the constructor
        // does not wait for it, and nothing below may assume it has finished.
        nabUtil.threadFactory.newThread { nabUtil.initialize() }.start()

        // Start listening for system state changes and register the broadcast receivers
        val listenersLog: Log = listenersManager.log
        listenersLog.debug(ListenersManager.TAG, "listen()")
        val simState: SimState = listenersManager.simState
        simState.log.info("SimStateChangedReceiver", "SimStateChangedReceiver - listen()")
        // The SIM state object acts as the receiver itself and is registered on its own context
        // for SIM change broadcasts.
        simState.context.registerReceiver(simState, IntentFilter("android.intent.action.SIM_STATE_CHANGED"))
        val simStateChangeListener: SimStateChangeListener = listenersManager.simStateChangeListener
        // The listener subscribes itself to the SIM state it wraps and is then marked as
        // listening.
        simStateChangeListener.simState.addListener(simStateChangeListener)
        simStateChangeListener.listening = true
        listenersManager.batteryState.listen2()
        listenersManager.telephonyState.listen3()
        val prefHelper: SyncConfigurationPrefHelper = listenersManager.syncConfigurationPrefHelper
        // The timer is set from the stored settings before the helper follows their changes.
        prefHelper.restartTimer(false)
        prefHelper.startListening()
        val audioBecomingNoisyReceiver: AudioBecomingNoisyReceiver = listenersManager.audioBecomingNoisyReceiver
        audioBecomingNoisyReceiver.context.registerReceiver(
            audioBecomingNoisyReceiver, IntentFilter("android.media.AUDIO_BECOMING_NOISY")
        )
        val mediaScannerFinishedReceiver: MediaScannerFinishedReceiver = listenersManager.mediaScannerFinishedReceiver
        val mediaScannerFilter = IntentFilter("android.intent.action.MEDIA_SCANNER_FINISHED")
        // Media scanner finished broadcasts carry a file URI as their data, and an intent filter
        // with no data scheme only matches intents without data, so without this scheme the
        // receiver would never fire.
        mediaScannerFilter.addDataScheme("file")
        mediaScannerFinishedReceiver.context.registerReceiver(mediaScannerFinishedReceiver, mediaScannerFilter)
        // The handset storage receiver is notified each time a media scan finishes.
        listenersManager.mediaScannerFinishedReceiver.addListener(listenersManager.handsetStorageOtherReceiver)
        listenersManager.mediaScannerFinishedReceiver.addListener(null)
        listenersManager.log.debug(ListenersManager.TAG, "registerBroadcastReceivers()")
        val timeFilter = IntentFilter("android.intent.action.TIME_SET")
        // Both the clock being set and a time zone change are delivered to the same receiver.
        timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
        val timeChangeReceiver = TimeChangeReceiver()
        // The receiver is stored on the listeners manager, so that manager holds a reference to
        // the registered instance.
        listenersManager.timeChangeReceiver = timeChangeReceiver
        listenersManager.context.registerReceiver(timeChangeReceiver, timeFilter)

        // Initialize the api configuration
        apiConfigManager.log.debug("ApiConfigManager", "init()")
        val pinStoreManager: PinStoreManager = apiConfigManager.pinStoreManagerProvider.get()
        // The pin store manager registers itself with its own change notifier, so it hears later
        // configuration changes.
        pinStoreManager.configChangeNotifier.register(pinStoreManager)
        // The value is in pixels, converted from the dimension resource for the current display
        // density.
        apiConfigManager.albumArtIconSize = apiConfigManager.resources.getDimensionPixelSize(
            com.bridato.syncdrive.android.model.R.dimen.album_art_icon_size
        )
        val details: DeviceDetails = apiConfigManager.deviceDetailsProvider.get()
        val resources: Resources = apiConfigManager.resources
        // The Android ID is read from secure settings, and an installation id is used instead when
        // it is missing.
        var id: String? = Settings.Secure.getString(details.context.contentResolver, "android_id")
        // isEmpty is true for both null and an empty string, so either case takes the installation
        // id path.
        if (TextUtils.isEmpty(id)) {
            details.log.debug("DeviceDetails", "getId: android id is empty, generating installation id")
            val installationContext = details.context
            // Falls back to an installation id kept in a file
            synchronized(Installation::class.java) {
                if (Installation.installationId == null) {
                    val file = File(installationContext.filesDir, "INSTALLATION")
                    try {
                        // An existing file is never overwritten. For example, on first launch a
                        // random UUID is written and read back, and on later launches the same
                        // file gives the same id again.
                        if (!file.exists()) {
                            val stream = FileOutputStream(file)
                            // use closes the stream even if the write throws.
                            stream.use { stream.write(UUID.randomUUID().toString().toByteArray()) }
                        }
                        Installation.installationId = Installation.readFileContents(file)
                    } catch (e: Exception) {
                        // Any I/O failure is rethrown unchecked, so it propagates out of init and
                        // construction of this manager fails.
                        throw RuntimeException(e)
                    }
                }
                id = Installation.installationId
            }
        }
        details.log.debug("DeviceDetails", "getId: returning id %s", id)
        // The chosen id is formatted into the application identifier resource string.
        apiConfigManager.applicationIdentifier = resources.getString(
            com.bridato.syncdrive.android.model.R.string.x_application_identifier, id
        )
        val properties: DeviceProperties = apiConfigManager.devicePropertiesProvider.get()
        apiConfigManager.tablet = properties.isTablet()
        apiConfigManager.tabletLayout = properties.isTablet()
        val defaultDisplay: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        defaultDisplay.width
        defaultDisplay.height
        val builder = StringBuilder()
            .append(apiConfigManager.resources.getString(com.bridato.syncdrive.android.model.R.string.handset_folder_prefix))
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        // The manufacturer is left out when the model already contains it, ignoring case. For
        // example, manufacturer "Vendor" with model "X1" gives both parts joined by a space, while
        // model "Vendor X1" uses only the model, so the name is not duplicated.
        val deviceName = if (model.uppercase(Locale.getDefault()).contains(manufacturer.uppercase(Locale.getDefault()))) {
            DeviceDetails.capitalizeFirst(model)
        } else {
            String.format("%s %s", DeviceDetails.capitalizeFirst(manufacturer), DeviceDetails.capitalizeFirst(model))
        }
        details.log.debug("DeviceDetails", "name = %s", deviceName)
        // The folder name is the prefix resource followed directly by the device name, and no
        // separator is added here.
        apiConfigManager.handsetFolderName = builder.append(deviceName).toString()
        // This is applied only after the icon size, identifier, tablet flags and folder name have
        // all been set on the manager.
        apiConfigManager.applyConfiguration()

        sncConfigRequest.isLogEnabled = false
        sncConfigRequest.isSecure = true

        // The manager and the session are linked in both directions, with the session first set on
        // the manager and then attached to it.
        networkManager.session = cloudSdkNetworkSession
        cloudSdkNetworkSession.attach(networkManager)

        // Name and priority are set before start. Java thread priorities run from 1 to 10, with 5
        // as normal, so this looper runs below normal priority.
        messageLooperThread.name = "MLT"
        messageLooperThread.priority = 2
        messageLooperThread.start()

        scanningManager.log.debug("ScanningManager", "start()")
        val localMediaManager: LocalMediaManager = scanningManager.localMediaManager
        // An already initialized manager is only rescanned; otherwise its looper thread is
        // started at priority 2 with its first scan.
        if (localMediaManager.isInitialized()) {
            localMediaManager.scanMedia()
        } else {
            localMediaManager.initialize(2)
        }

        // Seven data classes are created one after another in this fixed order, once for each
        // construction of this manager.
        dataClassManager.createDataClass(1L)
        dataClassManager.createDataClass(8L)
        dataClassManager.createDataClass(4L)
        dataClassManager.createDataClass(16L)
        dataClassManager.createDataClass(32L)
        dataClassManager.createDataClass(64L)
        dataClassManager.createDataClass(2L)

        val baseNotificationActionService = BaseNotificationActionService(context)
        // The build service and the action service are registered together under one id, and the
        // action service is created fresh on the application context.
        notificationManager.registerService(100, notificationBuildService, baseNotificationActionService)
    }

    // The version comes from this SDK's own string resource, and the method can be called again at
    // any time to repeat the log line.
    fun logVersion() {
        log.debug(TAG, "Cloud SDK Version %s", context.getString(R.string.cloud_sdk_version))
    }
}
