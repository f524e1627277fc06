/*
 * Raises an alert when the last battery usage session shows a large battery drop and the
 * prediction model flags the share of that drop taken by cellular drain. buildAlert skips airplane
 * mode and needs a session at least as long as the model's history window. The level drop must be
 * at least the trigger threshold. It then takes the first CELL drain entry and asks the model
 * about its percent. Intermediate results are kept in fields that the JSON payload reads
 * afterward.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.PoorSignalBatteryConsumptionAlertDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.diagnostic.data.helper.AirplaneModeReader;
import com.garvimex.diagnostic.data.model.BatteryUsageSession;
import com.garvimex.diagnostic.data.provider.BatteryUsageProvider;
import com.garvimex.diagnostic.data.proxy.BatteryUser;
import com.garvimex.ml.classification.BinaryClassificationModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PoorSignalBatteryConsumptionAlertController extends SingleAlertController {

    public static final String DATA_TOTAL_LEVEL_DROP = "total_level_drop";
    public static final String DATA_CELL_LEVEL_DROP = "cell_level_drop";
    public static final String DATA_DURATION_MINUTES = "duration_minutes";

    public BatteryUsageSession batteryHistory;
    /**
     * Holds the AirplaneModeReader passed to the constructor; it is only asked whether airplane
     * mode is on.
     */
    public AirplaneModeReader chargingHelper;
    public BatteryUsageProvider batteryHistoryProvider;
    public PoorSignalBatteryConsumptionAlertDataModel dataModel;

    /**
     * Drain share of the first CELL entry in the last session, or 0 when there is none.
     */
    public double cellPercent = 0;
    public int levelDrop;
    public long durationMillis;

    public int totalLevelDrop;

    public PoorSignalBatteryConsumptionAlertController(Context context, BatteryUsageProvider batteryHistoryProvider,
                                                       AirplaneModeReader airplaneModeReader, DataModelProvider dataModelProvider) {
        super(context);
        this.batteryHistoryProvider = batteryHistoryProvider;
        this.chargingHelper = airplaneModeReader;
        this.dataModel = dataModelProvider.getPoorSignalBatteryConsumption();
    }

    @Override
    public final AlertData buildAlert() {
        if (chargingHelper.isAirplaneModeOn()) {
            return null;
        }

        batteryHistory = batteryHistoryProvider.getLastUsageRecord();
        if (batteryHistory == null) {
            return null;
        } else {
            // Sessions shorter than the model's window are ignored.
            durationMillis = batteryHistory.getDuration();

            if (durationMillis < dataModel.getBatteryHistoryWindow()) {
                return null;
            }

            levelDrop = batteryHistory.levelDifference;
            totalLevelDrop = Math.abs(levelDrop);
            // A negative difference is a drop. Zero or a rise ends the check, as does a drop
            // smaller than the threshold; e.g. -15 gives 15, which passes a threshold of 10.
            if (levelDrop >= 0 || totalLevelDrop < dataModel.getBatteryLevelTriggerThreshold()) {
                return null;
            }

            // Reset on each run, so a session without a CELL entry is judged with 0 rather than a
            // value left from an earlier run.
            cellPercent = 0;
            BinaryClassificationModel predictionModel = (BinaryClassificationModel) dataModel.getPredictionModel();
            for (BatteryUser batteryUser : batteryHistory.usageList) {
                if (batteryUser.getDrainType() == BatteryUser.DrainType.CELL) {
                    cellPercent = batteryUser.getPercent();
                    break;
                }
            }

            if (!predictionModel.isPositive(cellPercent)) {
                return null;
            }

        }

        AlertData alertData = new AlertData();
        alertData.setTitle(context.getString(AlertResources.string.pg_poor_signal_battery_consumption_alert_title));
        alertData.setMessage(context.getString(AlertResources.string.pg_poor_signal_battery_consumption_alert_message));
        alertData.setInstanceId(null);
        alertData.setCode(getAlertCode());

        String dataJson = null;
        try {
            dataJson = new JSONObject()
                    .put(DATA_CELL_LEVEL_DROP, (int) Math.round(totalLevelDrop * cellPercent))
                    .put(DATA_TOTAL_LEVEL_DROP, totalLevelDrop)
                    .put(DATA_DURATION_MINUTES, (int)(durationMillis / (60 * 1000)))
                    .toString();
            alertData.setData(dataJson);
        } catch (JSONException e) {
            // A JSON failure is reported, and the alert is still returned without data.
            BugTracker.report("Failed to create data json", e);
        }

        return alertData;
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.POOR_SIGNAL_BATTERY_CONSUMPTION;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        return dataModel.getReNotifyDelayMinutes() * 60000L;
    }
}
