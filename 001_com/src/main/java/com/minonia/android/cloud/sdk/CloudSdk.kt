/*
 * Builds and starts the cloud SDK as one injected singleton: the init block sets up logging,
 * starts carrier registration on its own thread, wires the listeners and broadcast receivers,
 * starts the message looper thread and media scanning, creates the data classes and registers the
 * notification service, in that order. After construction the methods act as a facade over the
 * injected managers. They route permission results to the permission manager, fetch usage on a
 * background thread, and add or remove backup and restore observers in shared lists, locking each
 * list while it changes. Several steps cast injected interfaces to their implementation classes to
 * reach internal fields.
 */
package com.minonia.android.cloud.sdk

import android.content.Context
import android.content.IntentFilter
import com.bridato.syncdrive.android.model.application.TimeChangeReceiver
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.permission.PermissionConstant
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.LogImpl
import com.bridato.syncdrive.android.model.util.MessageLooperThread
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.garvimex.android.minonia.gateway.BackupGatewayImpl
import com.garvimex.android.minonia.gateway.RestoreObserverGateway
import com.minonia.android.authentication.ssoauth.AccountManager
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager
import com.minonia.android.cloud.sdk.scan.ScanningManager
import com.minonia.android.model.observers.UsageObserver
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.core.CloudSdkNetworkSession
import com.minonia.android.notification.BaseNotificationActionService
import com.minonia.android.notification.NotificationManager
import com.minonia.android.notification.buildservice.NotificationBuildService
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Log
import com.minonia.android.util.listeners.ListenersManager
import com.minonia.android.util.listeners.ListenersManagerImpl
import com.minonia.mobilecomponents.android.backup.BackUpManager
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager
import com.minonia.mockable.android.os.Build
import com.minonia.nab.sync.NabSyncManager
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 *
 * Class that should validate arguments and init the Cloud SDK
 *
 */
@Singleton
class CloudSdk @Inject constructor(
  val log: Log,
  val listenersManager: ListenersManager,
  val messageLooperThread: MessageLooperThread,
  val backUpManager: BackUpManager,
  val permissionManager: PermissionManager,
  val vaultSyncManager: VaultSyncManager,
  val dataClassManager: DataClassManager,
  val scanningManager: ScanningManager,
  val usageManager: UsageManager,
  val cloudRestoreManagerProvider: Provider<CloudRestoreManager>,
  nabSyncManager: NabSyncManager,
  val context: Context,
  val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
  val recentBackUpItemsManager: RecentBackUpItemsManager,
  val accountManager: AccountManager,
  nabUtil: NabUtil,
  val apiConfigManager: ApiConfigManager,
  val sncConfigRequest: SncConfigRequest,
  notificationManager: NotificationManager,
  notificationBuildService: NotificationBuildService,
  val networkManager: NetworkManager,
  val cloudSdkNetworkSession: CloudSdkNetworkSession,
  val authenticationHelper: AuthenticationHelper,
  debuggable: Boolean
) {
  init {
    // Log
    val logImpl = log as LogImpl
    // logToLogCat is set before any logging below, so the init message and the SDK version line
    // reach logcat only when debuggable is true.
    logImpl.logToLogCat = debuggable
    logImpl.d(TAG, "init logToLogCat = $debuggable")
    logSdkVersion()

    // Carrier registration runs on a thread from nabUtil's own factory, so construction does not
    // wait for it to finish.
    nabUtil.threadFactory.newThread {
      nabUtil.registerCarriers()
    }.start()

    // Start the listeners and register the broadcast receivers
    val listenersManagerImpl = listenersManager as ListenersManagerImpl
    listenersManagerImpl.log.d(ListenersManagerImpl.TAG, "listen()")
    // The SIM state receiver and its listener are wired only when this feature flag is on;
    // otherwise no SIM broadcasts are received here.
    if (listenersManagerImpl.featureManager.isFeatureEnabled("readPhoneStatePermissionRequired")) {
      val simState = listenersManagerImpl.simState
      simState.log.i("SimStateChangedReceiver", "SimStateChangedReceiver - listen()")
      // The three-argument registerReceiver with RECEIVER_EXPORTED is used only on Android 13 and
      // later, where that constant exists; older versions use the two-argument form.
      if (Build.isAndroid13OrLater()) {
        simState.context.registerReceiver(
          simState,
          IntentFilter("android.intent.action.SIM_STATE_CHANGED"),
          Context.RECEIVER_EXPORTED)
      } else {
        simState.context.registerReceiver(simState, IntentFilter("android.intent.action.SIM_STATE_CHANGED"))
      }
      val simStateChangeListener = listenersManagerImpl.simStateChangeListener
      simStateChangeListener.simState.addListener(simStateChangeListener)
      // The listening flag is set only after the listener has been added to simState.
      simStateChangeListener.listening = true
    }
    listenersManagerImpl.batteryState.listen2()
    listenersManagerImpl.telephonyState.listen3()
    val prefHelper = listenersManagerImpl.syncConfigurationPrefHelper
    prefHelper.restartTimer(false)
    val settingsDatabaseWrapper = prefHelper.settingsDatabaseWrapper
    synchronized(settingsDatabaseWrapper.observers) {
      // Add the helper only if it is not registered yet
      if (settingsDatabaseWrapper.observers.none { it.get() == prefHelper }) {
        settingsDatabaseWrapper.observers.add(WeakReference(prefHelper))
      }
    }
    // Registers the helper's listener for changes from the API config manager.
    prefHelper.apiConfigManager.addChangeListener(prefHelper.configChangeListener)
    val mediaScannerFinishedReceiver = listenersManagerImpl.mediaScannerFinishedReceiver
    val mediaScannerFilter = IntentFilter("android.intent.action.MEDIA_SCANNER_FINISHED")
    // MEDIA_SCANNER_FINISHED is sent with a file URI as its data, and an IntentFilter with no data
    // scheme does not match intents that carry data, so without this scheme the receiver would
    // never fire.
    mediaScannerFilter.addDataScheme("file")
    if (Build.isAndroid13OrLater()) {
      mediaScannerFinishedReceiver.context.registerReceiver(
        mediaScannerFinishedReceiver,
        mediaScannerFilter,
        Context.RECEIVER_EXPORTED)
    } else {
      mediaScannerFinishedReceiver.context.registerReceiver(mediaScannerFinishedReceiver, mediaScannerFilter)
    }
    // handsetStorageOtherReceiver is notified through the media scanner receiver's listener list
    // rather than registered with the system itself.
    listenersManagerImpl.mediaScannerFinishedReceiver.addListener(listenersManagerImpl.handsetStorageOtherReceiver)
    listenersManagerImpl.log.d(ListenersManagerImpl.TAG, "registerBroadcastReceivers()")
    val timeChangeFilter = IntentFilter("android.intent.action.TIME_SET")
    timeChangeFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
    // A new receiver is created and stored in the manager's field, replacing whatever instance the
    // field held before.
    listenersManagerImpl.timeChangeReceiver = TimeChangeReceiver()
    if (Build.isAndroid13OrLater()) {
      listenersManagerImpl.context.registerReceiver(
        listenersManagerImpl.timeChangeReceiver,
        timeChangeFilter,
        Context.RECEIVER_EXPORTED)
    } else {
      listenersManagerImpl.context.registerReceiver(listenersManagerImpl.timeChangeReceiver, timeChangeFilter)
    }
    // Start Message Looper Thread
    messageLooperThread.setName("MLT")
    // Priority 2 is below Thread.NORM_PRIORITY (5). Name and priority are set before start(), and
    // a Thread can be started only once; a second start() throws IllegalThreadStateException.
    messageLooperThread.priority = 2
    messageLooperThread.start()
    scanningManager.log.d("ScanningManager", "start()")
    val localMediaManager = scanningManager.localMediaManager
    // If the local media manager is already initialized, it only rescans; otherwise it is
    // initialized, with no explicit scan call here.
    if (localMediaManager.isInitialized()) {
      localMediaManager.scanMedia()
    } else {
      localMediaManager.initialize(2)
    }

    // Create the data classes by id
    dataClassManager.createDataClass(1L)
    dataClassManager.createDataClass(8L)
    dataClassManager.createDataClass(4L)
    dataClassManager.createDataClass(16L)
    dataClassManager.createDataClass(32L)
    dataClassManager.createDataClass(64L)
    dataClassManager.createDataClass(2L)


    // The notification build service and a new action service built on the app context are
    // registered under the id 100.
    notificationManager.registerService(
      100,
      notificationBuildService,
      BaseNotificationActionService(context))
  }

  /**
   * Returns true whenever the "is.wifi.on" setting is not enabled.
   */
  fun isWifiDisabled(): Boolean = !syncConfigurationPrefHelper.isSettingEnabled("is.wifi.on")

  /**
   * Called first by the public entry points (backup, restore, authentication): the SDK must have
   * been built through CloudSdkInjector.initialize.
   */
  fun ensureInitialized() {
    // Throws IllegalStateException with this message when the injector has no component yet.
    checkNotNull(com.minonia.android.cloud.sdk.di.CloudSdkInjector.component) { "CloudSdk is not initialized" }
  }

  fun logSdkVersion() {
    // The version comes from a string resource and fills the %s placeholder.
    log.d(TAG, "Cloud SDK Version %s", context.getString(R.string.cloud_sdk_version))
  }

  fun handlePermissionsResult(permissions: Array<String>?, grantResults: IntArray?) {
    // Post message 4 to the permission manager's handler
    permissionManager.handler.sendEmptyMessage(4)
    permissionManager.updatePermissionState("contacts.sync", PermissionConstant.CONTACTS_PERMISSIONS)
    permissionManager.updatePermissionState("messages.sync", PermissionConstant.MESSAGES_PERMISSIONS)
    permissionManager.updatePermissionState("calllogs.sync", PermissionConstant.CALL_LOGS_PERMISSIONS)
    val prefHelper = permissionManager.syncConfigPrefHelper
    // Document sync depends on all-files access. Without access and with the setting on, the
    // setting is reset and notification 6567171 is shown. With access and the setting stored as
    // "-1", it is turned on. Any other combination leaves the setting unchanged.
    if (!permissionManager.hasAllFilesAccess() &&
        prefHelper.isSettingEnabled("document.sync")) {
      prefHelper.resetSetting("document.sync")
      permissionManager.notificationManager.showNotification(6567171)
    } else /* permission granted */ if (permissionManager.hasAllFilesAccess() &&
        "-1" == prefHelper.settingsDatabaseWrapper.getSetting("document.sync")) {
        prefHelper.settingsDatabaseWrapper.setSettingAsBoolean("document.sync", true)
      }
    // The music permission state is refreshed only on Android 13 or later, and only when the
    // readMediaAudioPermissionRequired flag is off.
    if (!permissionManager.featureManager.isFeatureEnabled("readMediaAudioPermissionRequired") &&
    Build.isAndroid13OrLater()) {
      permissionManager.updatePermissionState("music.sync", PermissionConstant.MUSIC_PERMISSIONS)
    }
  }

  /**
   * Adds the observer to the Usage observable inside UsageManagerImpl; fetchUsage relies on this
   * call to deliver its result.
   */
  fun registerUsageObserver(usageObserver: UsageObserver) {
    log.d(TAG, "register(%s)", usageObserver)
    log.d(TAG, "usage()")
    (usageManager as UsageManagerImpl).usage.addObserver(usageObserver)
  }

  /**
   * Registers the observer, then reads the usage from the server on its own thread; the Usage
   * observable hands the answer to its observers. A failed request is only logged.
   */
  fun fetchUsage(usageObserver: UsageObserver) {
    registerUsageObserver(usageObserver)
    Thread {
      try {
        usageManager.fetchUsage(false, null)
      } catch (e: Exception) {
        log.e(TAG, "fetchUsage failed", e)
      }
    }.start()
  }

  fun registerBackUpObserver(backUpObserving: BackUpObserving) {
    log.d(TAG, "register(%s)", backUpObserving)
    val backUpObserverWrapper = backUpManager.backUpObserverWrapper
    // The lock on the observers list makes the contains check and the add one step, so concurrent
    // calls cannot add the same observer twice.
    synchronized(backUpObserverWrapper.observers) {
      if (!backUpObserverWrapper.observers.contains(backUpObserving)) {
        backUpObserverWrapper.observers.add(backUpObserving)
        backUpObserverWrapper.log.d(
          BackUpObserverWrapper.TAG,
          "backUpObserver added, size = ${backUpObserverWrapper.observers.size}")
      }
    }
  }

  fun registerRestoreObserver(restoreObserving: RestoreObserving) {
    log.d(TAG, "restoreObserving register(%s)", restoreObserving)
    // Through the Provider, the restore manager is requested at registration time rather than
    // injected at construction.
    val cloudRestoreManager = cloudRestoreManagerProvider.get()
    cloudRestoreManager.log.d(CloudRestoreManager.TAG, "register(%s)", restoreObserving)
    // The lock on restoreObservers makes the contains check and the add one step; a restore
    // observer that is already listed is not added again.
    synchronized(cloudRestoreManager.restoreObservers) {
      if (!cloudRestoreManager.restoreObservers.contains(restoreObserving)) {
        cloudRestoreManager.restoreObservers.add(restoreObserving)
      }
    }
  }

  fun unregisterBackUpObserver(listener: BackupGatewayImpl?) {
    log.d(TAG, "unregister(%s)", listener)
    val backUpObserverWrapper = backUpManager.backUpObserverWrapper
    synchronized(backUpObserverWrapper.observers) {
      // A null listener is ignored. The size is logged only when an observer was actually removed.
      if (listener != null && backUpObserverWrapper.observers.contains(listener)) {
        backUpObserverWrapper.observers.remove(listener)
        backUpObserverWrapper.log.d(
          BackUpObserverWrapper.TAG,
          "backUpObserver removed, size = ${backUpObserverWrapper.observers.size}")
      }
    }
  }

  internal fun unregisterRestoreObserver(listener: RestoreObserverGateway?) {
    log.d(TAG, "unregister(%s)", listener)
    val cloudRestoreManager = cloudRestoreManagerProvider.get()
    cloudRestoreManager.log.d(CloudRestoreManager.TAG, "unregister(%s)", listener)
    // Removal happens under the same lock that registerRestoreObserver uses, so the two never
    // change the list at once.
    synchronized(cloudRestoreManager.restoreObservers) {
      if (cloudRestoreManager.restoreObservers.contains(listener)) {
        cloudRestoreManager.restoreObservers.remove(listener)
      }
    }
  }

  companion object {
    const val TAG = "CloudSdk"
  }
}
