/*
 * Works out which GarviMex SDK alerts to enable, disable or ignore from the client feature table
 * and applies them. A static table pairs feature names with alert codes. computeAlertChanges reads
 * each paired feature from the DAO and sorts its code into change sets, applyAlertChanges sends
 * those sets to AlertsApi and then marks features user-enabled, and isInSync reuses the same
 * computation without calling the API.
 */
package com.garnenex.diagnostic.module;

import android.content.Context;
import android.util.Pair;

import com.garnenex.alert.data.model.PGAlertCodes;
import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.util.ErrorReporter2;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertsApi;

import java.util.HashSet;
import java.util.Set;

/**
 * Pushes the enabled state of client features to GarviMex alerts.
 */
public class AlertFeatureSync {
    /**
     * Pairs rather than a map, because one feature can drive several codes ("backup" drives
     * BACKUP_REMINDER and INITIAL_BACKUP) and one code can depend on several features (STORAGE on
     * "tools.storagemanager" and the low storage alert feature). Identical pairs collapse into one
     * entry of the set.
     */
    private static final Set<Pair<String, AlertCode>> featureAlertMappings = new HashSet<>();

    static {
        addMapping(AlertType.BATTERY_HEALTH.featureName, AlertCode.BATTERY_HEALTH);
        addMapping(AlertType.BATTERY_TEMPERATURE.featureName, AlertCode.BATTERY_TEMPERATURE);
        addMapping(AlertType.BATTERY_LOW.featureName, AlertCode.BATTERY_LOW);
        addMapping(AlertType.APP_BATTERY_CONSUMPTION.featureName, AlertCode.APP_BATTERY_CONSUMPTION);
		addMapping("app_intelligence.malware", PGAlertCodes.MALWARE);
		addMapping(AlertType.REBOOT.featureName, AlertCode.REBOOT);
		addMapping(AlertType.WEAK_CHARGER.featureName, AlertCode.WEAK_CHARGER);
        addMapping(AlertType.APP_DATA_USAGE.featureName, AlertCode.APP_DATA_USAGE);
        addMapping(AlertType.BATTERY_PERFORMANCE.featureName, AlertCode.BATTERY_PERFORMANCE);
        addMapping(AlertType.INSECURE_WIFI.featureName, AlertCode.INSECURE_WIFI);
		addMapping(AlertType.POOR_SIGNAL_BATTERY_CONSUMPTION.featureName, AlertCode.POOR_SIGNAL_BATTERY_CONSUMPTION);
		addMapping("tools.storagemanager", AlertCode.STORAGE);
        addMapping(AlertType.LOW_STORAGE.featureName, AlertCode.STORAGE);
        addMapping("tools.storagemanager", AlertCode.UNUSED_FILES);
        addMapping(AlertType.UNUSED_FILES.featureName, AlertCode.UNUSED_FILES);
        addMapping("tools.datamonitor", AlertCode.DATA_OVERAGE);
        addMapping(AlertType.DATA_OVERAGE.featureName, AlertCode.DATA_OVERAGE);
		addMapping(AlertType.APP_UPDATE.featureName, PGAlertCodes.APP_UPDATE);
		addMapping(AlertType.ROOTED.featureName, AlertCode.ROOTED);
		addMapping("alert.lost_device", PGAlertCodes.LOST_DEVICE);
		addMapping("dm.locate", PGAlertCodes.LOST_DEVICE);
		addMapping("alert.backup_reminder", PGAlertCodes.BACKUP_REMINDER);
		addMapping("backup", PGAlertCodes.BACKUP_REMINDER);
		addMapping("alert.initial_backup", PGAlertCodes.INITIAL_BACKUP);
		addMapping("backup", PGAlertCodes.INITIAL_BACKUP);
		addMapping(AlertType.RAPID_POWER.featureName, AlertCode.RAPID_POWER);
		addMapping("diagnostic.app_performance", PGAlertCodes.APP_PERFORMANCE);
		addMapping(AlertType.OBSOLETE_APPS.featureName, PGAlertCodes.UNINSTALL_BARCLAYS_COVER);
	}

    private final Set<Pair<String, AlertCode>> alertMappings;
    private final ClientFeatureDao featureDao;
    private final AlertsApi alertsApi;

    /**
     * Uses the shared database DAO, the SDK alerts API and the static mapping table.
     */
    public AlertFeatureSync(Context context) {
        this(CoreDatabaseHelper.getInstance(context).getClientFeatureDao(),
				GarviMexApi.getInstance(context).getAlertsApi(),
			featureAlertMappings);
    }

    /**
     * Takes its collaborators directly, so a caller can supply its own DAO, API and mappings
     * instead of the singletons.
     */
    AlertFeatureSync(ClientFeatureDao featureDao, AlertsApi alertsApi, Set<Pair<String, AlertCode>> alertMappings) {
        this.alertMappings = alertMappings;
        this.featureDao = featureDao;
        this.alertsApi = alertsApi;
    }

    /**
     * True only when no alert code would be enabled. Computing the changes does not write to
     * the DAO.
     */
    public boolean isInSync() {
        AlertChanges changes = computeAlertChanges();
        return changes.toEnable.isEmpty();
    }

    public void applyAlertChanges() {
        AlertChanges changes = computeAlertChanges();
        try {
            // Enable is sent before disable; because computeAlertChanges removes every disabled
            // code from toEnable, the two calls never carry the same code.
            alertsApi.enable(changes.toEnable.toArray(new AlertCode[changes.toEnable.size()]));
            alertsApi.disable(changes.toDisable.toArray(new AlertCode[changes.toDisable.size()]));
            // An AlertException from any call skips all remaining calls, including the userEnable
            // writes, so those features are ignored again on the next run.
            for (AlertCode alert : changes.toIgnore){
                alertsApi.ignoreAll(alert);
            }
            for (String featureName : changes.toUserEnable) {
                featureDao.userEnable(featureName);
            }
        } catch (AlertsApi.AlertException e) {
            ErrorReporter2.getInstance().logError("Error enabling/disabling SDK alerts", e);
        }
    }

    private AlertChanges computeAlertChanges() {
        Set<AlertCode> toEnable = new HashSet<>();
        Set<AlertCode> toDisable = new HashSet<>();
        Set<AlertCode> toIgnore = new HashSet<>();
        Set<String> toUserEnable = new HashSet<>();
        // Example: if "tools.storagemanager" is mdEnabled but the low storage alert feature is
        // not, STORAGE lands in both toEnable and toDisable, and the removeAll below leaves it
        // only disabled.
        for (Pair<String, AlertCode> mapping : alertMappings) {
            ClientFeature feature = featureDao.getFeatureByName(mapping.first);
            if (feature != null) {
                if (feature.mdEnabled) {
                    toEnable.add(mapping.second);
                } else {
                    toDisable.add(mapping.second);
                }
                // Every alert of a feature that is not user-enabled is ignored once. The feature
                // is user-enabled after its alerts are ignored so later runs skip it.
                if (!feature.userEnabled){
                    toIgnore.add(mapping.second);
                    toUserEnable.add(mapping.first);
                }
            } else {
                // A feature with no row counts as disabled, so its code is never enabled through
                // this pair.
                toDisable.add(mapping.second);
            }
        }
        // Disable wins: a code stays enabled only if every feature paired with it exists and is
        // mdEnabled.
        toEnable.removeAll(toDisable);
        return new AlertChanges(toEnable, toDisable, toIgnore, toUserEnable);
    }

    /**
     * Called only from the static initializer, which fills the shared table once when the class
     * loads.
     */
    private static void addMapping(String featureName, AlertCode alertCode) {

        featureAlertMappings.add(Pair.create(featureName, alertCode));
    }

    /**
     * Holds the four sets produced by one pass of computeAlertChanges.
     */
    private static class AlertChanges {
        public final Set<AlertCode> toEnable;
        public final Set<AlertCode> toDisable;
        public final Set<AlertCode> toIgnore;
        public final Set<String> toUserEnable;

        public AlertChanges(Set<AlertCode> toEnable, Set<AlertCode> toDisable, Set<AlertCode> toIgnore,
                Set<String> toUserEnable) {
            this.toEnable = toEnable;
            this.toDisable = toDisable;
            this.toIgnore = toIgnore;
            this.toUserEnable = toUserEnable;
        }
    }
}
