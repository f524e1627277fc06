/*
 * Implements the alerts API on top of two stores: alert rows, reached through alertDao, and
 * client-feature rows, reached through featureDao or direct DBFlow queries. Reads fetch alert rows
 * and pass them through toAlerts, which deletes any row it cannot turn into an Alert. Writes
 * change feature flags, expire, update or delete alert rows, and edit the Wi-Fi white list. When
 * disable removes active alerts, it sends the alert-changed event as a local broadcast to the
 * receivers kept in registeredReceivers. Background monitoring uses six feature flags, and each
 * flag guards one receiver registration or scheduled job.
 */
package com.garvimex.alerts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.garnenex.common.helper.LogHelper
import com.garnenex.common.helper.PreferenceHelper
import com.garnenex.common.util.BugTracker
import com.garvimex.alerts.alert.AlertControllerFactory
import com.garvimex.alerts.alert.AlertFactory
import com.garvimex.alerts.alert.InsecureWifiAlertController
import com.garvimex.alerts.alert.base.AlertUpdateController
import com.garvimex.alerts.data.dao.AlertDao
import com.garvimex.alerts.data.model.AlertData
import com.garvimex.alerts.groups.AlertGroup
import com.garvimex.alerts.groups.AlertGroupRegistry
import com.garvimex.alerts.groups.controller.AlertGroupController
import com.garvimex.alerts.job.ThirtyMinuteHeartBeatScheduler
import com.garvimex.alerts.receivers.BatteryChangedReceiver
import com.garvimex.alerts.receivers.ConnectivityChangedReceiver
import com.garvimex.alerts.receivers.PowerChangeReceiver
import com.garvimex.appinventory.receiver.ApplicationChangeReceiver
import com.garvimex.base.data.dao.ClientFeatureDao
import com.garvimex.base.data.model.ClientFeature
import com.garvimex.base.data.model.ClientFeatureAdapter
import com.garvimex.base.data.provider.WhiteListStore
import com.garvimex.base.helper.AndroidVersion
import com.garvimex.job.DailyHeartBeatJob
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.Update
import java.sql.SQLException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray

/**
 * The primary constructor takes the broadcast and receiver managers as wrapper types. The
 * secondary constructor builds both of them, so most callers only supply a LocalBroadcastManager.
 */
class AlertsApiImpl constructor(
    val context: Context,
    val alertDao: AlertDao,
    val featureDao: ClientFeatureDao,
    val whiteListStore: WhiteListStore,
    val broadcastManager: BroadcastManager,
    val receiverManager: AndroidReceiverManagerImpl,
    val insecureWifiController: InsecureWifiAlertController,
    val controllerFactory: AlertControllerFactory,
    val alertRegistry: AlertRegistry,
    val alertGroupRegistry: AlertGroupRegistry,
    val alertGroupController: AlertGroupController
) :
    AlertsApi {

    /**
     * These are set only by enableBackgroundMonitoring on this instance. If the flag was set by an
     * earlier instance, the field stays null, so disableBackgroundMonitoring clears the flag but
     * has no receiver to unregister.
     */
    var batteryReceiver: BatteryChangedReceiver? = null
    var connectivityReceiver: ConnectivityChangedReceiver? = null
    var powerReceiver: PowerChangeReceiver? = null
    var packageReceiver: ApplicationChangeReceiver? = null

    /**
     * Holds every receiver added through registerForUpdates, so the no-argument
     * unregisterForUpdates can detach all of them.
     */
    val registeredReceivers = HashSet<BroadcastReceiver>()

    /**
     * This is read only when the package receiver is registered, so it must be changed before
     * enableBackgroundMonitoring runs to have any effect.
     */
    var dataScheme = "package"

    /**
     * Wraps the given LocalBroadcastManager in AndroidLocalBroadcastManager and creates a new
     * AndroidReceiverManagerImpl for the primary constructor.
     */
    constructor(
        context: Context,
        alertDao: AlertDao,
        featureDao: ClientFeatureDao,
        whitelistStore: WhiteListStore,
        broadcastManager: LocalBroadcastManager,
        insecureWifiAlertController: InsecureWifiAlertController,
        alertControllerFactory: AlertControllerFactory,
        alertRegistry: AlertRegistry,
        alertGroupRegistry: AlertGroupRegistry,
        alertGroupController: AlertGroupController,
        androidVersion: AndroidVersion
    ) : this(
        context,
        alertDao,
        featureDao,
        whitelistStore,
        AndroidLocalBroadcastManager(broadcastManager),
        AndroidReceiverManagerImpl(),
        insecureWifiAlertController,
        alertControllerFactory,
        alertRegistry,
        alertGroupRegistry,
        alertGroupController
    )

    /**
     * Runs the controller's update only when connectivity monitoring is enabled and the
     * INSECURE_WIFI feature is present; otherwise it does nothing.
     */
    fun updateInsecureWifiAlerts(alertController: InsecureWifiAlertController) {
        if (featureDao.isFeatureEnabled("connectivity_change_monitoring") && featureDao.hasFeature(
                AlertCode.INSECURE_WIFI.feature
            )
        ) {
            AlertUpdateController.forSDKAlertController(alertController)
                .updateAlerts()
        }
    }

    /**
     * The controllers update first so that the query reads the rows they have just written. The
     * result is limited to the given codes and ordered by priority.
     */
    override fun refreshAlerts(codes: Array<AlertCode>): List<Alert> {
        controllerFactory.updateAlerts(codes)
        val alerts = alertDao.queryForActiveAlertsByCodesPriorityOrdered(*codes)
        return toAlerts(alerts)
    }

    override fun ignoreAll(code: AlertCode) {
        // Clears the feature's flag first, then expires every alert with this code, so existing
        // alerts and the feature setting both reflect the ignore.
        featureDao.clearFlag(code.feature)
        alertDao.expireByCode(code, true)
    }

    @Throws(AlertsApi.AlertException::class)
    override fun ignore(alert: Alert) {
        if (alert is InsecureWifiAlert) {
            // Add the network to the stored white list
            val store = whiteListStore
            val networkName = alert.getNetworkName()
            val items = store.getWhiteListedItems()
            items.add(networkName)
            try {
                val json = store.dao.getWhiteListedItems()
                json.put(store.whiteListKey, JSONArray(items))
                store.dao.put("whiteListed_items", json.toString())
            } catch (e: Exception) {
                BugTracker.report("Failed to store white listed items", e)
            }
            alertDao.expireByCodeAndInstanceId(alert.getCode(), alert.getInstanceId(), true)
            alert.setExpired(true)
        } else {
            throw AlertsApi.AlertException("ignore(alert) does not support this alert")
        }
    }

    /**
     * Delegates each code to ignoreAll(code), so every code's flag is cleared and its alerts are
     * expired in turn.
     */
    override fun ignoreAll(codes: Array<AlertCode>) {
        for (code in codes) {
            ignoreAll(code)
        }
    }

    @Throws(AlertsApi.AlertException::class)
    override fun enable(codes: Array<AlertCode>) {
        // Sorts every stored feature row into three cases. If the row matches a requested code,
        // mdEnabled is set and the row is kept to be saved. If it maps to some other known
        // AlertCode, that code is queued for disabling. If its name starts with "alert.custom",
        // the row is deleted. For example, with codes holding X, rows for X and a known Y, and a
        // row "Alert.Custom.Z", X is saved as enabled, Y is disabled and Z's row is deleted.
        val clientFeatures = Select().from(ClientFeature::class.java).queryList()
        val updatedClientFeatures = ArrayList<ClientFeature>()
        val alertsToDisable = ArrayList<AlertCode>()

        for (feature in clientFeatures) {
            var alertCode: AlertCode? = null
            for (code in codes) {
                if (code.feature == feature.name) {
                    alertCode = code
                    break
                }
            }

            if (alertCode != null) {
                feature.mdEnabled = true
                updatedClientFeatures.add(feature)
            } else {
                alertCode = AlertCode.fromFeature(feature.name)
                if (alertCode != null) {
                    alertsToDisable.add(alertCode)
                } else {
                    // Lowercasing with Locale.US keeps the prefix check independent of the device
                    // language, so "Alert.Custom" still matches under a Turkish locale.
                    val lowercaseFeature = feature.name.lowercase(Locale.US)
                    if (lowercaseFeature.startsWith("alert.custom")) {
                        val name = feature.name
                        try {
                            SQLite.delete(ClientFeature::class.java)
                                .where(ClientFeatureAdapter.nameProperty.eq(name))
                                .execute()
                        } catch (ex: android.database.SQLException) {
                            // The error is reported and the loop continues, so one failed delete
                            // does not stop the other rows from being processed.
                            BugTracker.report("Error deleting feature: " + name, ex)
                        }

                    }
                }
            }
        }

        // Any requested code that had no stored row gets a new ClientFeature(feature, true, true),
        // so every code in codes ends up in the batch that is saved.
        for (code in codes) {
            val feature = code.feature
            var exists = false

            for (item in updatedClientFeatures) {
                if (feature == item.name) {
                    exists = true
                    break
                }
            }

            if (!exists) {
                val f = ClientFeature(feature, true, true)
                updatedClientFeatures.add(f)
            }
        }

        // If disable throws AlertException, enable stops here, so no alerts are deleted and no
        // features are saved.
        disable(alertsToDisable.toTypedArray())

        // Alerts for codes outside the set are removed once disable has counted them.
        alertDao.deleteAlertsNotIn(codes)

        // One call saves the rows marked mdEnabled and the newly created rows together.
        featureDao.saveAll(updatedClientFeatures)

        // Runs after the save so that the feature check inside sees the newly enabled set.
        updateInsecureWifiAlerts(insecureWifiController)
    }

    @Throws(AlertsApi.AlertException::class)
    override fun disable(codes: Array<AlertCode>) {
        // For each code, the feature is disabled and its active alerts are counted before they are
        // deleted, because a count taken after the delete would always be zero. For example, codes
        // with 0 and 2 active alerts give a total of 2, which sends one broadcast. If a
        // SQLException occurs partway through, the codes already handled stay disabled,
        // AlertException is thrown and no broadcast is sent.
        var activeAlertCount: Long = 0
        try {
            for (code in codes) {
                val alerts = arrayOf(code)
                val feature = code.feature
                featureDao!!.disableFeature(feature)
                activeAlertCount += alertDao!!.countActiveAlertsByCodes(*alerts)
                alertDao!!.deleteAlertsByCode(code)
            }
        } catch (e: SQLException) {
            throw AlertsApi.AlertException("Unable to disable alert", e)
        }

        // Listeners hear about the change only if at least one active alert was actually removed.
        if (activeAlertCount > 0) {
            broadcastManager.sendBroadcast(Intent(ALERT_CHANGED_EVENT))
        }
    }

    @Throws(AlertsApi.AlertException::class)
    override fun dismiss(alert: Alert) {
        LogHelper.info(
            "AlertsApi",
            "dismiss() called for " + alert.getCode().toString()
        )
        try {
            alertDao.updateStateByCodeAndInstanceId(
                alert.getCode(),
                alert.getInstanceId(),
                AlertState.DISMISSED
            )
            alert.setState(AlertState.DISMISSED)
        } catch (e: SQLException) {
            throw AlertsApi.AlertException("Unable to dismiss alert", e)
        }

    }

    @Deprecated("")
    @Throws(AlertsApi.AlertException::class)
    override fun dismiss(code: AlertCode, instanceId: String?) {
        try {
            alertDao.updateStateByCodeAndInstanceId(code, instanceId, AlertState.DISMISSED)
        } catch (e: SQLException) {
            throw AlertsApi.AlertException("Unable to dismiss alert", e)
        }

    }

    override fun getList(): ArrayList<Alert> {
        LogHelper.info("AlertsApi", "getList() called")
        return toAlerts(alertDao.queryForActivePriorityOrdered())
    }

    override fun getActiveNotifiedAlertsList(): List<Alert> {
        return toAlerts(alertDao!!.queryForActiveNotifiedPriorityOrdered())
    }

    override fun getExpiredNotifiedAlertsList(): List<Alert> {
        return toAlerts(alertDao!!.queryForExpiredNotifiedPriorityOrdered())
    }

    /**
     * This master setting is kept in its own preference, and the per-code methods below use each
     * code's own key, so neither one overwrites the other.
     */
    override fun enableAllNotifications() {
        PreferenceHelper(context).setBoolean("os_notification_settings", true)
    }

    override fun disableAllNotifications() {
        PreferenceHelper(context).setBoolean("os_notification_settings", false)
    }

    override fun enableNotification(code: AlertCode) {
        PreferenceHelper(context).setBoolean(code.getNotificationPreference(), true)
    }

    override fun disableNotification(code: AlertCode) {
        PreferenceHelper(context).setBoolean(code.getNotificationPreference(), false)
    }

    /**
     * A null alert is ignored. Otherwise the row is marked by id first, and then the object's
     * state is set to DISPLAYED.
     */
    override fun markAlertDisplayed(alert: Alert?) {
        if (alert != null) {
            LogHelper.info(
                "AlertsApi",
                "alert with ID, " + alert.getId() + ", marked as DISPLAYED"
            )
            alertDao.markAlertsDisplayed(arrayOf(alert.getId()))
            alert.setState(AlertState.DISPLAYED)
        }
    }

    override fun getAlertGroups(): Map<AlertGroup, AlertGroup.State> {
        // The LinkedHashMap keeps the registry's order. Each state is a snapshot built from four
        // controller queries at call time, and the map is returned read-only.
        val alertGroups = alertGroupRegistry.allRegisteredAlertGroups
        val map = LinkedHashMap<AlertGroup, AlertGroup.State>(alertGroups.size)
        for (alertGroup in alertGroups) {
            val state = AlertGroup.State(
                alertGroupController.isEnabled(alertGroup),
                alertGroupController.isIgnored(alertGroup),
                alertGroupController.areNotificationsEnabled(alertGroup),
                alertGroupController.hasActiveAlerts(alertGroup)
            )
            map[alertGroup] = state
        }
        return Collections.unmodifiableMap(map)
    }

    override fun pauseAllAlertNotifications() {
        // Clears the stored notified alerts before pausing. Resuming only lifts the pause and does
        // not restore those records.
        alertDao.clearNotifiedAlerts()
        AlertUpdateController.pauseAllAlertNotifications(true)
    }

    override fun resumeAllAlertNotifications() {
        AlertUpdateController.pauseAllAlertNotifications(false)
    }

    /**
     * Rows that AlertFactory rejects are reported and deleted from the database, so they are
     * skipped now and do not come back on later reads. As a result, the returned list can be
     * shorter than the input, and every read method that uses this one can also delete rows.
     */
    fun toAlerts(alertDataList: List<AlertData>): ArrayList<Alert> {
        val alerts = ArrayList<Alert>(alertDataList.size)
        for (alertData in alertDataList) {
            try {
                alerts.add(AlertFactory.getAlert(context, alertData))
            } catch (ex: AlertsApi.AlertException) {
                BugTracker.report("Failed to convert AlertData to Alert", ex)
                alertDao.delete(alertData!!)
            }

        }
        return alerts
    }

    /**
     * Each registration goes into the registry. A feature row is created only if none with that
     * name exists, so stored flags for features already known are left alone. New rows start with
     * the values (false, true) and are saved in one batch after the loop.
     */
    override fun registerAlert(vararg registrations: AlertRegistration) {
        val features = ArrayList<ClientFeature>()
        for (registration in registrations) {
            alertRegistry.register(registration)
            val feature = registration.controller.alertCode.feature

            val found = SQLite.select()
                .from(ClientFeature::class.java)
                .where(ClientFeatureAdapter.nameProperty.eq(feature))
                .querySingle() as ClientFeature?

            if (found == null) {
                features.add(ClientFeature(feature, false, true))
            }
        }
        featureDao.saveAll(features)
    }

    override fun registerAlertGroups(vararg alertGroups: AlertGroup) {
        for (alertGroup in alertGroups) {
            alertGroupRegistry.register(alertGroup)
        }
    }

    override fun registerForUpdates(receiver: BroadcastReceiver) {
        LogHelper.info("AlertsApi", "registerForUpdates() called")
        registeredReceivers.add(receiver)
        // The same action string is used when disable sends its broadcast, so that is the only
        // event these receivers get from this object.
        val filter = IntentFilter(ALERT_CHANGED_EVENT)
        broadcastManager.registerReceiver(receiver, filter)
    }

    /**
     * A receiver that was not registered through this object is ignored. The loop stops right
     * after removing a receiver, so the set is not changed while iteration continues.
     */
    override fun unregisterForUpdates(receiver: BroadcastReceiver) {
        for (registeredReceiver: BroadcastReceiver in registeredReceivers) {
            if (receiver == registeredReceiver) {
                broadcastManager.unregisterReceiver(receiver)
                registeredReceivers.remove(registeredReceiver)
                break
            }
        }
    }

    override fun unregisterForUpdates() {
        // Every tracked receiver is detached before the set is emptied, so none is left registered
        // with the broadcast manager.
        for (registeredReceiver in registeredReceivers) {
            broadcastManager.unregisterReceiver(registeredReceiver)
        }
        registeredReceivers.clear()
    }

    override fun resetIgnoredAlert(code: AlertCode?) {
        // For INSECURE_WIFI, the stored white list is also cleared so those networks can raise
        // alerts again.
        if (code === AlertCode.INSECURE_WIFI) {
            whiteListStore.clearWhiteListedItems()
        }

        // The code must not be null here. The row for this feature has its user flag set back to
        // true, but only if mdEnabled is also true, so features not enabled through enable stay as
        // they are.
        val feature = code!!.feature
        Update<ClientFeature>(ClientFeature::class.java)
            .set(ClientFeatureAdapter.userEnabledProperty.eq(true))
            .where(ClientFeatureAdapter.nameProperty.eq(feature))
            .and(ClientFeatureAdapter.mdEnabledProperty.eq(true))
            .execute()
    }

    override fun resetIgnoredAlerts() {
        // Resets the user flag on every row whose name starts with "alert." and whose mdEnabled is
        // true. The white list is cleared whatever the update matched.
        Update<ClientFeature>(ClientFeature::class.java)
            .set(ClientFeatureAdapter.userEnabledProperty.eq(true))
            .where(ClientFeatureAdapter.nameProperty.like("alert.%"))
            .and(ClientFeatureAdapter.mdEnabledProperty.eq(true))
            .execute()

        whiteListStore.clearWhiteListedItems()

    }

    /**
     * Each of the six blocks runs only when its flag is not yet enabled and sets that flag before
     * registering its receiver or scheduling its job, so a repeated call does not register twice
     * while the flags hold. Receivers are registered on the application context so they are not
     * tied to a shorter-lived context.
     */
    fun enableBackgroundMonitoring(context: Context) {
        if (!featureDao.isFeatureEnabled("application_change_monitoring")) {
            featureDao.setFlag("application_change_monitoring")
            packageReceiver = ApplicationChangeReceiver()
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package added and removed intents carry a package URI as data, and a filter with
            // actions but no data scheme does not match intents that have data.
            filter.addDataScheme(dataScheme)
            receiverManager.registerReceiver(
                this.context.applicationContext,
                packageReceiver!!,
                filter,
                DFE
            )
        }

        if (!featureDao.isFeatureEnabled("battery_change_monitoring")) {
            featureDao.setFlag("battery_change_monitoring")
            batteryReceiver = BatteryChangedReceiver()
            receiverManager.registerReceiver(
                context.applicationContext,
                batteryReceiver!!,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                DFE
            )
        }

        if (!featureDao.isFeatureEnabled("connectivity_change_monitoring")) {
            // The flag is set before the insecure Wi-Fi refresh at the end of this block, and that
            // refresh checks this same flag.
            featureDao.setFlag("connectivity_change_monitoring")
            connectivityReceiver = ConnectivityChangedReceiver()
            receiverManager.registerReceiver(
                this.context.applicationContext,
                connectivityReceiver!!,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
                DFE
            )
            updateInsecureWifiAlerts(insecureWifiController)
        }

        if (!featureDao.isFeatureEnabled("power_change_monitoring")) {
            featureDao.setFlag("power_change_monitoring")
            powerReceiver = PowerChangeReceiver()
            val intentFilter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            receiverManager.registerReceiver(
                this.context.applicationContext,
                powerReceiver!!,
                intentFilter,
                DFE
            )
        }

        if (!featureDao.isFeatureEnabled("thirty_minute_heartbeat_monitoring")) {
            featureDao.setFlag("thirty_minute_heartbeat_monitoring")
            LogHelper.info("AlertsApi", "scheduleHeartBeat() called")
            ThirtyMinuteHeartBeatScheduler.scheduleHeartBeat(this.context)
        }

        if (!featureDao.isFeatureEnabled("daily_heartbeat_monitoring")) {
            featureDao.setFlag("daily_heartbeat_monitoring")
            LogHelper.info("AlertsApi", "scheduleDailyHeartBeat() called")

            // WorkManager runs this work once in each 24-hour period, inside the last two hours of
            // that period. The tag lets disableBackgroundMonitoring cancel it.
            val periodicWorkRequest =
                PeriodicWorkRequestBuilder<DailyHeartBeatJob>(24, TimeUnit.HOURS, 2, TimeUnit.HOURS)
                    .addTag(DAILY_HEARTBEAT_TAG).build()

            // REPLACE cancels any work already queued under this unique name and queues this
            // request instead.
            WorkManager.getInstance(this.context.applicationContext).enqueueUniquePeriodicWork(
                "daily_heartbeat_monitoring",
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicWorkRequest
            )
            BugTracker.addBreadcrumb(
                "CRUMB_SCHEDULE_JOB",
                "tag= $DAILY_HEARTBEAT_TAG"
            )
        }
    }

    /**
     * Mirrors enableBackgroundMonitoring: each block runs only when its flag is enabled, clears
     * the flag, then unregisters its receiver if this instance holds one or cancels its job.
     */
    fun disableBackgroundMonitoring(context: Context) {
        if (featureDao.isFeatureEnabled("application_change_monitoring")) {
            featureDao.clearFlag("application_change_monitoring")
            packageReceiver?.let {
                receiverManager.unregisterReceiver(
                    this.context.applicationContext,
                    it
                )
            }
        }

        if (featureDao.isFeatureEnabled("battery_change_monitoring")) {
            featureDao.clearFlag("battery_change_monitoring")
            batteryReceiver?.let {
                receiverManager.unregisterReceiver(
                    context.applicationContext,
                    it
                )
            }
        }

        if (featureDao.isFeatureEnabled("connectivity_change_monitoring")) {
            featureDao.clearFlag("connectivity_change_monitoring")
            connectivityReceiver?.let {
                receiverManager.unregisterReceiver(
                    this.context.applicationContext,
                    it
                )
            }
        }

        if (featureDao.isFeatureEnabled("power_change_monitoring")) {
            featureDao.clearFlag("power_change_monitoring")
            powerReceiver?.let {
                receiverManager.unregisterReceiver(
                    this.context.applicationContext,
                    it
                )
            }
        }

        if (featureDao.isFeatureEnabled("thirty_minute_heartbeat_monitoring")) {
            featureDao.clearFlag("thirty_minute_heartbeat_monitoring")
            LogHelper.info("AlertsApi", "unScheduleHeartBeat() called")
            ThirtyMinuteHeartBeatScheduler.cancelHeartBeat(this.context)
        }

        if (featureDao.isFeatureEnabled("daily_heartbeat_monitoring")) {
            featureDao.clearFlag("daily_heartbeat_monitoring")
            LogHelper.info("AlertsApi", "unScheduleDailyHeartBeat() called")
            // Cancels by the tag added in enableBackgroundMonitoring, not by the unique work name.
            WorkManager.getInstance(this.context.applicationContext).cancelAllWorkByTag(DAILY_HEARTBEAT_TAG)
            BugTracker.addBreadcrumb(
                "CRUMB_CANCEL_JOB",
                "Canceling $DAILY_HEARTBEAT_TAG"
            )
        }
    }

    /**
     * Returns true only when all six monitoring features pass hasFeature. This is a different DAO
     * check from the isFeatureEnabled check that enable and disable use.
     */
    fun isBackgroundMonitoringEnabled(): Boolean {
        return featureDao.hasFeature("application_change_monitoring") &&
                featureDao.hasFeature("battery_change_monitoring") &&
                featureDao.hasFeature("connectivity_change_monitoring") &&
                featureDao.hasFeature("power_change_monitoring") &&
                featureDao.hasFeature("thirty_minute_heartbeat_monitoring") &&
                featureDao.hasFeature("daily_heartbeat_monitoring")
    }

    companion object {
        // Flags passed along when registering the background receivers
        private const val DFE = 4
        /**
         * The same action is used to send in disable and to filter in registerForUpdates, so both
         * sides must keep the same string.
         */
        private const val ALERT_CHANGED_EVENT = "com.garnenex.ALERT_CHANGED_EVENT"
        /**
         * This tag is both added to the daily work request and used to cancel it.
         */
        private const val DAILY_HEARTBEAT_TAG = "daily_heartbeat_tag"
    }
}
