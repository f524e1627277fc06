/*
 * Wires the native backup and scan features into React Native. One package instance holds the
 * cloud SDK, its gateway and the backup and account helpers, and hands itself to the
 * RNMinoniaModule it creates. setupBackup and createNativeModules may run in either order:
 * whichever runs second finds both the SDK and the module set, and gives the module a
 * ScanManagerImpl built over the shared CloudSdkGatewayImpl. setupBackup also enables the account
 * authenticator component. Once backup setup is stored as complete, it renames any existing
 * account to the app name.
 */
package com.garvimex.android.minonia

import accounts.AccountFutureCallback
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.bridato.syncdrive.android.model.configuration.storage.SdCardBroadcastReceiver
import com.bridato.syncdrive.android.model.nab.AccountAuthenticatorService
import com.bridato.syncdrive.android.model.util.AlarmReceiver
import com.bridato.syncdrive.android.model.util.SdCardMountedReadOnlyReceiver
import com.garvimex.android.R
import com.garvimex.android.minonia.gateway.BackupGatewayImpl
import com.garvimex.android.minonia.gateway.CloudSdkGatewayImpl
import com.garvimex.android.minonia.gateway.ScanGatewayImpl
import com.garvimex.android.minonia.gateway.SdkProvider
import com.garvimex.android.minonia.helper.AccountHelperImpl
import com.garvimex.android.minonia.helper.CategoriesPermissionHelperImpl
import com.garvimex.android.minonia.helper.PackageManagerHelperImpl
import com.garvimex.android.minonia.manager.ScanManagerImpl
import com.garvimex.android.util.bugtracker.BugTracker
import com.minonia.android.cloud.sdk.CloudSdk

/**
 * React package whose SDK, gateways and helpers are shared with RNMinoniaModule, which
 * receives this instance.
 */
open class RNMinoniaPackage : ReactPackage {
  /**
   * Set by createNativeModules and null before then; NotificationRescheduleBootReceiver schedules
   * nothing while it is null.
   */
  var reactContext: ReactApplicationContext? = null
  /**
   * Null until setupBackup runs, and also the guard that lets setupBackup do its work only once
   * per package instance.
   */
  var cloudSdk: CloudSdk? = null
  val cloudSdkGateway = CloudSdkGatewayImpl.instance
  var backupGateway: BackupGatewayImpl? = null
  var accountHelper: AccountHelperImpl? = null
  var categoriesPermissionHelper: CategoriesPermissionHelperImpl? = null
  var module: RNMinoniaModule? = null

  companion object {
    /**
     * Builds a new list on each call holding the three receiver classes, in the order added.
     */
    @JvmStatic
    fun getReceiverClasses(): List<Class<*>> {
      val mlist = ReceiverClassList()
      mlist.add(SdCardMountedReadOnlyReceiver::class.java)
      mlist.add(SdCardBroadcastReceiver::class.java)
      mlist.add(AlarmReceiver::class.java)
      return mlist
    }
  }

  fun setupBackup(application: Application) {
    if (cloudSdk == null) {
      val sdk = SdkProvider.getInstance(application)
      cloudSdk = sdk
      cloudSdkGateway.setCloudSdk(sdk)

      backupGateway = BackupGatewayImpl(application, cloudSdk!!, null)
      categoriesPermissionHelper = CategoriesPermissionHelperImpl(application, cloudSdk!!)
      val componentName = ComponentName(application, AccountAuthenticatorService::class.java)

      val accountManager =
        application.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
      accountHelper = AccountHelperImpl(
        accountManager,
        application.getString(R.string.app_name),
        application.getString(R.string.nab_account_type),
        componentName,
        PackageManagerHelperImpl(application.packageManager)
      )

      // Covers the order where createNativeModules ran first and skipped its own scan-manager
      // setup because cloudSdk was still null.
      if (cloudSdk != null && module != null) {
        val scanGateway = ScanGatewayImpl(cloudSdkGateway)
        val scannerManager = ScanManagerImpl(scanGateway)
        module!!.setScanManager(scannerManager, cloudSdk!!)

      }

      accountHelper?.let {
        // Enable the account authenticator component
        it.packageManagerHelper?.packageManager?.setComponentEnabledSetting(
          it.componentName,
          PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
          PackageManager.DONT_KILL_APP
        )
        // The stored value is a string. A missing value, or any text other than "true" in any
        // letter case, counts as not complete.
        val setupComplete =
          backupGateway?.asyncStorage?.getValue("backup-setup-complete")?.toBoolean() ?: false
        if (setupComplete) {
          val existingAcc = it.findAccount()
          existingAcc?.let {
            // A failed rename is recorded with BugTracker and does not stop setup.
            try {
              accountHelper?.accountManager?.renameAccount(
                existingAcc, accountHelper?.appName,
                @Suppress("UNCHECKED_CAST") (AccountFutureCallback() as AccountManagerCallback<*> as AccountManagerCallback<Account>), null
              )
            } catch (ex: Exception) {
              BugTracker.getInstance()
                .recordError("Exception in Renaming Account", ex)
            }

          }
        }
      }
    }
  }

  override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> {
    reactContext = context
    module = RNMinoniaModule(context, this)

    // Covers the order where setupBackup already ran; otherwise setupBackup attaches the scan
    // manager once it finds this module set.
    if (cloudSdk != null) {
      val scanGateway = ScanGatewayImpl(cloudSdkGateway)
      val scannerManager = ScanManagerImpl(scanGateway)
      module!!.setScanManager(scannerManager, cloudSdk!!)

    }

    return listOf<NativeModule>(module!!)
  }

  override fun createViewManagers(context: ReactApplicationContext): List<ViewManager<*, *>> {
    // The package exports no UI components.
    return listOf()
  }
}
