/*
 * Runs a queued task chosen by kind: only kind 3 does anything, and any other kind returns without
 * effect. For kind 3 it reads the charging-only setting and the gateway's cloud SDK state. It then
 * either marks an automatic backup, logs a start event and starts the gateway's backup, or leaves
 * the foreground and shows a notification naming what blocked it. Both outcomes need the
 * application's minonia package to supply a backup gateway and a permission helper.
 */
package app.dispatch

import com.garvimex.android.MainApplication
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.analytics.model.Analytic
import com.garvimex.android.minonia.BackupAnalyticsTracker
import com.garvimex.android.minonia.gateway.BackupGatewayImpl
import com.garvimex.android.minonia.helper.SNCRPreferenceHelper
import com.garvimex.android.minonia.scheduler.BackUpService
import com.garvimex.android.util.AsyncStorageUtil

/**
 * Kind 3, the one BackUpService starts: an automatic backup begins, or the service tells why it
 * can't. target must be the BackUpService, or this throws ClassCastException. The other kinds
 * that shared this class (the libraries' own callbacks, and tasks nothing starts) are in
 * LibraryDispatchTask, which stays out of the build.
 */
class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val backupService = target as BackUpService

                val app = backupService.application as MainApplication
                val eventsTracker = AnalyticsHelper.createEventsTracker(backupService.applicationContext)
                val backupAnalyticsTracker = BackupAnalyticsTracker(eventsTracker)
                val storage = AsyncStorageUtil(backupService)
                val minoniaPackage = app.minoniaPackage
                val backupGateway = minoniaPackage.backupGateway
                val permissionHelper = minoniaPackage.categoriesPermissionHelper
                // Without either dependency the service stops itself at once, with no notification
                // and no analytics event.
                if (backupGateway == null || permissionHelper == null) {
                    backupService.stopSelf()
                    return
                }

                // A missing value counts as false, and only a string equal to true, ignoring case,
                // turns charging-only on.
                val chargingOnly = storage.getValue("backup-charging-only")?.toBoolean() ?: false
                val mobileDataAllowed = backupGateway.cloudSdk.isWifiDisabled()
                val wifiOnly = !mobileDataAllowed
                // && binds tighter than ||, so with chargingOnly false and mobile data allowed the
                // backup starts without checking charging, Wi-Fi or permissions. Otherwise all
                // three right-hand checks must pass, with hasRequiredPermissions returning false.
                if (!chargingOnly && mobileDataAllowed ||
                        backupService.isCharging(chargingOnly) &&
                        backupService.isWifiConnected(wifiOnly) &&
                        !BackUpService.hasRequiredPermissions(permissionHelper)) {
                    // Set before startBackup is called, so the flag is already true when the
                    // backup begins.
                    BackupGatewayImpl.isAutoBackup = true
                    val gatewayTracker = backupGateway.analyticsTracker
                    val startBuilder = Analytic.Builder()
                    startBuilder.setEvent(Analytic.Event.BACKUP_STARTED)
                    startBuilder.putProperty(Analytic.Property.AUTO, true)
                    val startAnalytic = startBuilder.build()
                    // This start event goes through the gateway's own tracker, while the status
                    // event below uses the tracker created above.
                    gatewayTracker.eventsTracker.track(startAnalytic)
                    backupGateway.startBackup()
                    val helper = SNCRPreferenceHelper(backupService)
                    // The in-progress flag is written only while first-auto-backup-complete is
                    // unset, which reads as false by default.
                    if (!helper.preferences.sharedPreferences.getBoolean("first-auto-backup-complete", false)) {
                        helper.preferences.putBoolean("auto-backup-in-progress", true)
                    }
                    val statusBuilder = Analytic.Builder()
                    statusBuilder.setEvent(Analytic.Event.BACKUP_STATUS)
                    statusBuilder.putProperty(Analytic.Property.STATUS, "Preparing to backup")
                    eventsTracker.track(statusBuilder.build())
                } else {
                    backupService.stopForeground(true)
                    // A true result is treated as a missing permission, so this notice takes
                    // precedence over the charging and Wi-Fi cases.
                    val permissionMissing = BackUpService.hasRequiredPermissions(permissionHelper)
                    val configurator = backupService.notificationConfigurator
                    if (permissionMissing) {
                        configurator.hasPermission = false
                        backupService.notificationHelper.show(configurator)
                    } else if (!backupService.isWifiConnected(wifiOnly) && !backupService.isCharging(chargingOnly)) {
                        configurator.isCharging = false
                        configurator.isOnWifi = false
                        backupService.notificationHelper.show(configurator)
                        backupAnalyticsTracker.trackBackupFailure("Not Charging or connected to Wi-Fi")
                    } else if (!backupService.isWifiConnected(wifiOnly)) {
                        configurator.isOnWifi = false
                        backupService.notificationHelper.show(configurator)
                        backupAnalyticsTracker.trackBackupFailure("Not connected to Wi-Fi")
                    } else if (!backupService.isCharging(chargingOnly)) {
                        configurator.isCharging = false
                        backupService.notificationHelper.show(configurator)
                        backupAnalyticsTracker.trackBackupFailure("Not Charging")
                    }
                }
            }
        }
    }
}
