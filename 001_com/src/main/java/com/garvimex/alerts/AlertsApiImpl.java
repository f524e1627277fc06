/*
 * Implements the alerts interface by coordinating stored alert rows through the alert DAO,
 * per-feature flags reached through ClientFeatureDao2's static methods, a white list of network
 * names, and a broadcast manager that tells registered receivers when alerts change. Query methods
 * read AlertData rows from the DAO and pass them through convertToAlerts, which deletes any row
 * the factory cannot turn into an Alert. Enabling, disabling and ignoring alerts first change
 * feature flags and then alert rows. Background monitoring switches one feature flag per monitor
 * and starts or stops the matching receiver, service, job or alarm. The instance holds the set of
 * update receivers, the battery receiver and a flag for the battery stats service, so enabling and
 * disabling monitoring must happen on the same instance.
 */
package com.garvimex.alerts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.alert.AlertControllerFactory;
import com.garvimex.alerts.alert.AlertFactory;
import com.garvimex.alerts.alert.InsecureWifiAlertController;
import com.garvimex.alerts.alert.base.AlertUpdateController;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.groups.AlertGroup;
import com.garvimex.alerts.groups.AlertGroupRegistry;
import com.garvimex.alerts.groups.controller.AlertGroupController;
import com.garvimex.alerts.job.ThirtyMinuteHeartBeatJob;
import com.garvimex.alerts.receivers.BatteryChangedReceiver;
import com.garvimex.base.data.network.WhiteListedItems;
import com.garvimex.base.data.storage.ClientFeatureDao2;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeatureTable;
import com.garvimex.base.helper.AlertHelper;
import com.garvimex.base.helper.UploadGate;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxyFactory;
import com.garvimex.diagnostic.service.BatteryStatsService;
import com.garvimex.receiver.DailyHeartBeatReceiver;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * Implementation for the AlertsApi
 *
 * @see AlertsApi
 */
public class AlertsApiImpl implements AlertsApi {

    /**
     * Log tag used by every LogHelper call in this class.
     */
    private static final String TAG = "AlertsApi";

    private Context context;

    protected AlertDao alertDao;
    protected ClientFeatureDao2 featureStore;
    protected BroadcastManager broadcastManager;
    /**
     * Receivers added by registerForUpdates, so unregisterForUpdates can tell which receivers it
     * may remove from the broadcast manager; as a HashSet it keeps a receiver registered twice
     * only once.
     */
    protected Set<BroadcastReceiver> receivers = new HashSet<>();
    /**
     * Set only when enableBackgroundMonitoring registers the battery receiver; a non-null value
     * tells disableBackgroundMonitoring that it must unregister it from the application context.
     */
    protected BroadcastReceiver batteryChangedReceiver;

    private WhiteListedItems whiteListPreferences;

    private InsecureWifiAlertController insecureWifiController;

    private AlertControllerFactory alertControllerFactory;

    private AlertRegistry alertRegistry;

    private AlertGroupRegistry alertGroupRegistry;

    private AlertGroupController alertGroupController;

    /**
     * True while this instance has BatteryStatsService running, so disableBackgroundMonitoring
     * stops the service only when it was started here.
     */
    private boolean batteryStatsStarted = false;

    /**
     * Takes the broadcast abstraction directly; the public constructor wraps a
     * LocalBroadcastManager and delegates here.
     */
    private AlertsApiImpl(Context context, AlertDao alertDao, ClientFeatureDao2 featureStore, WhiteListedItems whiteListPreferences,
                  BroadcastManager broadcastManager, InsecureWifiAlertController insecureWifiController, AlertControllerFactory alertControllerFactory,
                  AlertRegistry alertRegistry, AlertGroupRegistry alertGroupRegistry, AlertGroupController alertGroupController) {
        this.context = context;
        this.alertDao = alertDao;
        this.featureStore = featureStore;
        this.broadcastManager = broadcastManager;
        this.whiteListPreferences = whiteListPreferences;
        this.insecureWifiController = insecureWifiController;
        this.alertControllerFactory = alertControllerFactory;
        this.alertRegistry = alertRegistry;
        this.alertGroupRegistry = alertGroupRegistry;
        this.alertGroupController = alertGroupController;

    }

    public AlertsApiImpl(Context context, AlertDao alertDao, ClientFeatureDao2 featureStore, WhiteListedItems whiteListPreferences,
                         LocalBroadcastManager localBroadcastManager, InsecureWifiAlertController insecureWifiController, AlertControllerFactory alertControllerFactory,
                  AlertRegistry alertRegistry, AlertGroupRegistry alertGroupRegistry, AlertGroupController alertGroupController) {
        // Wraps the Android LocalBroadcastManager in AndroidLocalBroadcastManager so the rest of
        // the class only calls the BroadcastManager abstraction.
        this(context, alertDao, featureStore, whiteListPreferences,
                new AndroidLocalBroadcastManager(localBroadcastManager), insecureWifiController, alertControllerFactory,
                alertRegistry, alertGroupRegistry, alertGroupController);
    }

    /**
     * Builds one ClientFeature per code and saves all of them in a single saveAll call, then
     * refreshes insecure Wi-Fi alerts if the conditions in updateConnectivityAlerts hold. A
     * feature that is already stored is saved with true and its current hasFeature value; an
     * unknown one uses the one-argument constructor. An empty array saves an empty list and still
     * runs the connectivity check.
     */
    @Override
    public void enable(AlertCode[] alerts) throws AlertException {

        String featureName;
        ClientFeature feature;
        List<ClientFeature> clientFeatures = new ArrayList<>();

        for (AlertCode alert : alerts) {
            featureName = alert.getFeature();
            feature = ClientFeatureDao2.getFeature(featureName);

            if (feature != null) {
                clientFeatures.add(new ClientFeature(featureName, true, ClientFeatureDao2.hasFeature(featureName)));
            } else {
                clientFeatures.add(new ClientFeature(featureName));
            }
        }
        ClientFeatureDao2.saveAll(clientFeatures);
        updateConnectivityAlerts(insecureWifiController);
    }

    /**
     * Runs an insecure Wi-Fi alert update only when the connectivity_change_monitoring feature is
     * present and the INSECURE_WIFI feature is enabled; otherwise it does nothing. Used by both
     * enable and enableBackgroundMonitoring.
     */
    private static void updateConnectivityAlerts(InsecureWifiAlertController insecureWifiController) {
        if (ClientFeatureDao2.hasFeature("connectivity_change_monitoring") && ClientFeatureDao2.isEnabled(AlertCode.INSECURE_WIFI.getFeature())) {
            final AlertUpdateController alertUpdateController = AlertUpdateController
                    .forSDKAlertController(insecureWifiController);
            alertUpdateController.updateAlerts();
        }
    }


    /**
     * For each code, runs a statement on the feature row named by the code, counts that code's
     * active alerts and then deletes its alerts; the count is taken before the delete so it
     * reflects the rows being removed. A single change broadcast goes out after the loop, and only
     * if the total is above zero: for example, 2 and 0 active alerts sum to 2 and trigger it. A
     * SQLException is wrapped in AlertException and no broadcast is sent.
     */
    @Override
    public void disable(AlertCode[] alerts) throws AlertException {
        String featureName;

        try {
            long activeAlerts = 0;

            for (AlertCode alert : alerts) {
                featureName = alert.getFeature();

                SQLite.a(ClientFeature.class)
                        .a(ClientFeatureTable.MD_ENABLED.is(false))
                        .a(ClientFeatureTable.NAME.is(featureName))
                        .h();

                activeAlerts += alertDao.countActiveAlertsByCodes(alert);

                alertDao.deleteAlertsByCode(alert);
            }

            if (activeAlerts > 0) {
                AlertHelper.sendAlertChangedBroadcastTo(broadcastManager);
            }
        } catch (SQLException ex) {
            throw new AlertException("Unable to disable alert", ex);
        }
    }

    /**
     * Writes DISMISSED for the alert's code and instance id, then copies that state onto the
     * passed object; if the DAO throws, the object keeps its old state and an AlertException is
     * thrown instead.
     */
    @Override
    public void dismiss(Alert alert) throws AlertException {
        LogHelper.info(TAG, "dismiss() called for "+alert.getCode().toString());
        try {
            alertDao.updateStateByCodeAndInstanceId(alert.getCode(), alert.getInstanceId(), AlertState.DISMISSED);
            alert.setState(AlertState.DISMISSED);
        } catch (SQLException ex) {
            throw new AlertException("Unable to dismiss alert", ex);
        }
    }

    /**
     * Runs the same database update as dismiss(Alert) without logging and without updating any
     * Alert object.
     */
    @Override
    @Deprecated
    public void dismiss(AlertCode alertCode, String alertInstanceId) throws AlertException {
        try {
            alertDao.updateStateByCodeAndInstanceId(alertCode, alertInstanceId, AlertState.DISMISSED);
        } catch (SQLException ex) {
            throw new AlertException("Unable to dismiss alert", ex);
        }
    }

    /**
     * Returns active alerts in the DAO's priority order; rows that fail conversion are left out
     * and deleted.
     */
    @Override
    public ArrayList<Alert> getList() {
        LogHelper.info(TAG, "getList() called");
        List<AlertData> res = alertDao.queryForActivePriorityOrdered();
        return convertToAlerts(res);
    }

    /**
     * Records the receiver locally and registers it with the broadcast manager for the
     * alert-changed action.
     */
    @Override
    public void registerForUpdates(BroadcastReceiver receiver) {
        LogHelper.info(TAG, "registerForUpdates() called");
        this.receivers.add(receiver);
        IntentFilter filter = new IntentFilter("com.garnenex.ALERT_CHANGED_EVENT");
        broadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Unregisters a receiver only if this instance registered it; an unknown receiver is ignored.
     * The break right after remove ends the loop so iteration does not go on over a set that has
     * just changed.
     */
    @Override
    public void unregisterForUpdates(BroadcastReceiver receiver) {

        for (BroadcastReceiver current : this.receivers) {
            if (receiver.equals(current)) {
                broadcastManager.unregisterReceiver(receiver);
                this.receivers.remove(current);
                break;
            }
        }
    }

    /**
     * Unregisters every tracked receiver and clears the set only after the loop, so the set is not
     * changed while it is being iterated.
     */
    @Override
    public void unregisterForUpdates() {
        for (BroadcastReceiver receiver : this.receivers) {
            broadcastManager.unregisterReceiver(receiver);
        }
        this.receivers.clear();
    }


    /**
     * For an InsecureWifiAlert, the network name is added to the white-list items, which are
     * written back as a JSON array under the items key of the stored whiteListed_items object; the
     * alert is then expired both in the database and on the object. A failure while storing the
     * white list is only reported, so the alert is still expired. Any other alert type throws
     * AlertException and changes nothing.
     */
    @Override
    public void ignore(Alert alert) throws AlertException {
        // currently only support the ignore(alert) for InsecureWifiAlert
        if (alert instanceof InsecureWifiAlert) {
            String networkName = ((InsecureWifiAlert) alert).getNetworkName();
            ArrayList<String> items = whiteListPreferences.getItems();
            items.add(networkName);
            try {
                JSONObject whiteListed = whiteListPreferences.preferences.getJSONObject("whiteListed_items");
                whiteListed.put(whiteListPreferences.itemsKey, new JSONArray(items));
                whiteListPreferences.preferences.putString("whiteListed_items", whiteListed.toString());
            } catch (Exception e) {
                BugTracker.report("Failed to store white listed items", e);
            }
            alertDao.expireByCodeAndInstanceId(alert.getCode(), alert.getInstanceId(), true);
            alert.setExpired(true);
        } else {
            throw new AlertException("ignore(alert) does not support this alert");
        }
    }

    /**
     * Disables the code's feature and expires every alert with that code. Unlike disable(), it
     * does not delete rows or send a broadcast.
     */
    @Override
    public void ignoreAll(AlertCode alert) {
        ClientFeatureDao2.disableFeature(alert.getFeature());
        alertDao.expireByCode(alert, true);
    }

    /**
     * Runs one statement on ClientFeature rows, built from USER_ENABLED and MD_ENABLED conditions
     * set to true and the alert.% name pattern, and then clears the network white list.
     */
    @Override
    public void resetIgnoredAlerts() {
        SQLite.a(ClientFeature.class)
                .a(ClientFeatureTable.USER_ENABLED.is(true))
                .a((Operator<String>) ((com.raizlabs.android.dbflow.sql.language.property.Property) ClientFeatureTable.NAME).a("alert.%"))
                .a(ClientFeatureTable.MD_ENABLED.is(true))
                .h();
        whiteListPreferences.clearItems();
    }

    /**
     * Clears the white list only for INSECURE_WIFI, the one code that ignore(alert) white-lists.
     * It then runs the same kind of statement as resetIgnoredAlerts, limited to this code's
     * feature name.
     */
    @Override
    public void resetIgnoredAlert(AlertCode alert) {
        if (alert == AlertCode.INSECURE_WIFI) {
            whiteListPreferences.clearItems();
        }

        String featureName = alert.getFeature();
        SQLite.a(ClientFeature.class)
                .a(ClientFeatureTable.USER_ENABLED.is(true))
                .a(ClientFeatureTable.NAME.is(featureName))
                .a(ClientFeatureTable.MD_ENABLED.is(true))
                .h();

    }

    /**
     * Like getList, the result follows the DAO's priority order, and any row that cannot be
     * converted is deleted.
     */
    @Override
    public List<Alert> getExpiredNotifiedAlertsList() {
        return convertToAlerts(alertDao.queryForExpiredNotifiedPriorityOrdered());
    }

    @Override
    public List<Alert> getActiveNotifiedAlertsList() {
        // Same conversion as above, applied to alerts that are active and have been notified.
        return convertToAlerts(alertDao.queryForActiveNotifiedPriorityOrdered());
    }

    /**
     * A null alert is ignored; otherwise the row is marked displayed by its database id and the
     * object's state is set to DISPLAYED.
     */
    @Override
    public void markAlertDisplayed(Alert alert) {
        if (alert != null) {
            LogHelper.info(TAG, "alert with ID, " + alert.getId() + ", marked as DISPLAYED");
            alertDao.markAlertsDisplayed(alert.getId());
            alert.setState(AlertState.DISPLAYED);
        }
    }

    @Override
    public List<Alert> refreshAlerts(AlertCode[] alerts) {
        // Runs the controller update for the given codes first, so the active alerts read next
        // already include its results.
        alertControllerFactory.updateAlerts(alerts);
        final List<AlertData> activeAlerts = alertDao.queryForActiveAlertsByCodesPriorityOrdered(alerts);

        return convertToAlerts(activeAlerts);
    }

    @Override
    public void pauseAllAlertNotifications() {
        // Clears notified alerts in the DAO before setting the global pause flag;
        // resumeAllAlertNotifications only lifts the flag and does not bring back what was cleared
        // here.
        alertDao.clearNotifiedAlerts();
        AlertUpdateController.pauseAllAlertNotifications(true);
    }

    @Override
    public void resumeAllAlertNotifications() {
        AlertUpdateController.pauseAllAlertNotifications(false);
    }

    @Override
    public void enableNotification(AlertCode alert) {
        // Each of these four methods writes one boolean preference: the code's own notification
        // key in the per-code pair, or the shared os_notification_settings key in the
        // enableAll/disableAll pair.
        PreferenceHelper prefHelper = new PreferenceHelper(context);
        prefHelper.setBoolean(alert.getNotificationPreference(), true);
    }

    @Override
    public void disableNotification(AlertCode alert) {
        PreferenceHelper prefHelper = new PreferenceHelper(context);
        prefHelper.setBoolean(alert.getNotificationPreference(), false);
    }

    @Override
    public void enableAllNotifications() {
        PreferenceHelper prefHelper = new PreferenceHelper(context);
        prefHelper.setBoolean("os_notification_settings", true);
    }

    @Override
    public void disableAllNotifications() {
        PreferenceHelper prefHelper = new PreferenceHelper(context);
        prefHelper.setBoolean("os_notification_settings", false);
    }

    /**
     * Registers each controller in the alert registry. For a feature that has no stored row yet,
     * it adds a new ClientFeature(feature, false, true) to a list; rows that already exist are not
     * overwritten. All new rows are saved together after the loop.
     */
    @Override
    public void registerAlert(AlertRegistration... registrations) {
        List<ClientFeature> clientFeatures = new ArrayList<>();

        for (AlertRegistration registration : registrations) {
            alertRegistry.register(registration);

            final String feature = registration.controller.getAlertCode().getFeature();
            if (ClientFeatureDao2.getFeature(feature) == null) {
                clientFeatures.add(new ClientFeature(feature, false, true));
            }
        }
        ClientFeatureDao2.saveAll(clientFeatures);
    }

    @Override
    public void registerAlertGroups(AlertGroup... groups) {
        // Adds each group to the registry in the order given.
        for (AlertGroup group : groups) {
            alertGroupRegistry.register(group);
        }
    }

    /**
     * Builds one State per registered group from four controller queries. The LinkedHashMap keeps
     * the registry's iteration order, and the map is returned read-only.
     */
    @Override
    public Map<AlertGroup, AlertGroup.State> getAlertGroups() {
        Set<AlertGroup> groups = alertGroupRegistry.getAllRegisteredAlertGroups();
        Map<AlertGroup, AlertGroup.State> states = new LinkedHashMap<>(groups.size());
        for (AlertGroup group : groups) {
            states.put(group,
                    new AlertGroup.State(alertGroupController.isEnabled(group),
                            alertGroupController.isIgnored(group),
                            alertGroupController.areNotificationsEnabled(group),
                            alertGroupController.hasActiveAlerts(group)));
        }
        return Collections.unmodifiableMap(states);
    }

    /**
     * Converts each row through AlertFactory; a row that throws AlertException is reported,
     * deleted from the database and left out. The result can therefore be shorter than the input:
     * three rows with one bad row give two alerts.
     */
    private ArrayList<Alert> convertToAlerts(List<AlertData> res) {
        ArrayList<Alert> list = new ArrayList<>(res.size());
        for (AlertData alertData : res) {
            try {
                Alert alert = AlertFactory.getAlert(context, alertData);
                list.add(alert);
            } catch (AlertException alertException){
                BugTracker.report("Failed to convert AlertData to Alert", alertException);
                // Error occurred while converting AlertData to Alert
                // so we delete it from the database
                alertDao.delete(alertData);
            }
        }
        return list;
    }

    /**
     * Turns on each monitor whose feature flag is not yet set, in a fixed order, and does the
     * matching setup only at that point. Calling it again therefore does not register a second
     * battery receiver, restart the service, reschedule the job or add another alarm.
     */
    public void enableBackgroundMonitoring(Context context) {
        if (!ClientFeatureDao2.hasFeature("application_change_monitoring")) {
            ClientFeatureDao2.enableFeature("application_change_monitoring");
        } else {
            AlertsApi.class.getName();
        }

        if (!ClientFeatureDao2.hasFeature("battery_change_monitoring")) {
            ClientFeatureDao2.enableFeature("battery_change_monitoring");
            // register BATTERY_CHANGED receiver
            batteryChangedReceiver = new BatteryChangedReceiver();
            // Registered on the application context so it is not tied to the caller's context, and
            // kept in batteryChangedReceiver so it can be unregistered later.
            context.getApplicationContext().registerReceiver(batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        } else {
            AlertsApi.class.getName();
        }

        if (!ClientFeatureDao2.hasFeature("battery_stats_monitoring")) {
            ClientFeatureDao2.enableFeature("battery_stats_monitoring");

            // The service is started only when the BATTERY_STATS permission check returns false,
            // and the flag records that this instance started it.
            if (!batteryStatsStarted) {
                if (!BatteryStatsProxyFactory.hasPermission(context, android.Manifest.permission.BATTERY_STATS)) {
                    // start battery stats service
                    context.startService(new Intent(context, BatteryStatsService.class));
                    batteryStatsStarted = true;
                }
            }
        } else {
            AlertsApi.class.getName();
        }

        if (!ClientFeatureDao2.hasFeature("connectivity_change_monitoring")) {
            // The feature is enabled before updateConnectivityAlerts because that method updates
            // only when connectivity_change_monitoring is present.
            ClientFeatureDao2.enableFeature("connectivity_change_monitoring");

            updateConnectivityAlerts(insecureWifiController);
        } else {
            AlertsApi.class.getName();
        }

        if (!ClientFeatureDao2.hasFeature("power_change_monitoring")) {
            ClientFeatureDao2.enableFeature("power_change_monitoring");
        } else {
            AlertsApi.class.getName();
        }

        if (!ClientFeatureDao2.hasFeature("thirty_minute_heartbeat_monitoring")) {
            ClientFeatureDao2.enableFeature("thirty_minute_heartbeat_monitoring");
            LogHelper.info(TAG, "scheduleHeartBeat() called");
            ThirtyMinuteHeartBeatJob.scheduleJob();
        } else {
            AlertsApi.class.getName();
        }

        if (!ClientFeatureDao2.hasFeature("daily_heartbeat_monitoring")) {
            ClientFeatureDao2.enableFeature("daily_heartbeat_monitoring");

            // The daily alarm sends a broadcast to DailyHeartBeatReceiver. UploadGate's random
            // delay is passed as the trigger time on the elapsed-realtime clock, after which the
            // alarm repeats about once a day and may wake the device.
            Intent intent = new Intent(context, DailyHeartBeatReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            final UploadGate uploadGate = new UploadGate(context);
            final long randomUploadDelay = uploadGate.randomUploadDelay();

            am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    randomUploadDelay, AlarmManager.INTERVAL_DAY, sender);
        } else {
            AlertsApi.class.getName();
        }
    }

    /**
     * Mirrors enableBackgroundMonitoring: each monitor whose flag is set is switched off and its
     * setup undone, and monitors that are already off are left alone.
     */
    public void disableBackgroundMonitoring(Context context) {
        if (ClientFeatureDao2.hasFeature("application_change_monitoring")) {
            ClientFeatureDao2.disableFeature("application_change_monitoring");
        } else {
            AlertsApi.class.getName();
        }

        if (ClientFeatureDao2.hasFeature("battery_change_monitoring")) {
            ClientFeatureDao2.disableFeature("battery_change_monitoring");

            // Null when this instance never registered the receiver; unregistering a receiver that
            // is not registered makes Android throw IllegalArgumentException.
            if (batteryChangedReceiver != null) {
                context.getApplicationContext().unregisterReceiver(batteryChangedReceiver);
                batteryChangedReceiver = null;
            }
        } else {
            AlertsApi.class.getName();
        }

        if (ClientFeatureDao2.hasFeature("battery_stats_monitoring")) {
            ClientFeatureDao2.disableFeature("battery_stats_monitoring");

            // Stops the service only if this instance started it, and resets the flag so a later
            // enable can start it again.
            if (batteryStatsStarted) {
                // stop battery stats service
                context.stopService(new Intent(context, BatteryStatsService.class));
                batteryStatsStarted = false;
            }
        } else {
            AlertsApi.class.getName();
        }

        if (ClientFeatureDao2.hasFeature("connectivity_change_monitoring")) {
            ClientFeatureDao2.disableFeature("connectivity_change_monitoring");
        } else {
            AlertsApi.class.getName();
        }

        if (ClientFeatureDao2.hasFeature("power_change_monitoring")) {
            ClientFeatureDao2.disableFeature("power_change_monitoring");
        } else {
            AlertsApi.class.getName();
        }

        if (ClientFeatureDao2.hasFeature("thirty_minute_heartbeat_monitoring")) {
            ClientFeatureDao2.disableFeature("thirty_minute_heartbeat_monitoring");
            LogHelper.info(TAG, "unScheduleHeartBeat() called");
            ThirtyMinuteHeartBeatJob.cancelJob();
        } else {
            AlertsApi.class.getName();
        }

        if (ClientFeatureDao2.hasFeature("daily_heartbeat_monitoring")) {
            ClientFeatureDao2.disableFeature("daily_heartbeat_monitoring");

            // Uses the same Intent target and request code 0 as the scheduling code, so
            // PendingIntent resolves to the same alarm and cancel removes it.
            Intent intent = new Intent(context, DailyHeartBeatReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(sender);
        } else {
            AlertsApi.class.getName();
        }
    }
}
