/*
 * Raises a weak-charger alert from battery history measured over a window set by the provider's
 * weak charger data model. The constructor computes the charge rate in percent per millisecond and
 * the level difference over that window, once, and keeps both. shouldAlert alerts only when the
 * rate is not NaN and the classification model classifies the level difference as negative; when
 * it alerts, it logs both values to the battery history. buildAlert builds the alert from the
 * current battery info JSON with both values added, or returns null.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.WeakChargerAlertDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.ml.classification.BinaryClassificationModel;

import org.json.JSONException;

public class WeakChargerAlertController extends SingleAlertController {

   public static final String DATA_CHARGE_RATE = "charge_rate";
   public static final String LEVEL_DIFFERENCE = "level_difference";
   public BatteryHistory batteryHistory;
   public WeakChargerAlertDataModel dataModel;
   public double chargeRate;
   public int levelDifference;

   public WeakChargerAlertController(Context context,
                                     BatteryHistory batteryHistory,
                                     DataModelProvider modelProvider) {
      super(context);
      this.dataModel = modelProvider.getWeakCharger();
      // Both values are computed here, so every later shouldAlert or buildAlert call uses the
      // figures from construction time.
      final long batteryHistoryWindow = dataModel.getBatteryHistoryWindow();
      this.chargeRate = batteryHistory.getChargeRatePercentPerMillisecond(batteryHistoryWindow);
      this.levelDifference = batteryHistory.getLevelDifference(batteryHistoryWindow);
      this.batteryHistory = batteryHistory;
   }

   public final boolean shouldAlert() {
      boolean result = false;

      BinaryClassificationModel predictionModel
              = (BinaryClassificationModel) dataModel.getPredictionModel();
      // A NaN rate blocks the alert whatever the model says about the level difference.
      if (!Double.isNaN(chargeRate) && predictionModel.isNegative(levelDifference)) {
         result = true;
      }

      if (result) {
         batteryHistory.log(chargeRate);
         batteryHistory.log(levelDifference);
      }
      return result;
   }

   @Override
   public AlertData buildAlert() {
      AlertData alertData = null;

      if (shouldAlert()) {
         alertData = new AlertData();
         alertData.setCode(getAlertCode());
         alertData.setInstanceId(null);
         alertData.setTitle(
                 context.getResources().getString(R.string.pg_weak_charger_alert_title));
         alertData.setMessage(
                 context.getResources().getString(R.string.pg_weak_charger_alert_message));
         try {
            // The data starts from the current battery info's JSON object, and the rate and level
            // difference are added to it.
            alertData.setData(
                    batteryHistory.getCurrentBatteryInfo()
                            .toJson()
                            .put(DATA_CHARGE_RATE, chargeRate)
                            .put(LEVEL_DIFFERENCE, levelDifference)
                            .toString()
            );
         } catch (JSONException e) {
            // A JSON failure is reported, but the alert is still returned without data.
            BugTracker.report("Failed to create data json", e);
         }
      }
      return alertData;
   }

   @Override
   public boolean canRestore() {
      return false;
   }

   @Override
   public AlertCode getAlertCode() {
      return AlertCode.WEAK_CHARGER;
   }

   @Override
   public long getReNotificationDelayMilliseconds() {
      // For example, a delay of 10 minutes becomes 600000 ms.
      return dataModel.getReNotifyDelayMinutes() * 60000L; // convert minutes to milliseconds
   }
}
