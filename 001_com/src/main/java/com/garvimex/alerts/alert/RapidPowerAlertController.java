/*
 * Decides whether to raise a rapid-power alert by counting power connect and disconnect events and
 * passing that count to a binary classification model from the provider's rapid power data model.
 * The constructor reads the data model and converts its time window from seconds to milliseconds.
 * shouldAlert queries the device event DAO and keeps the count in eventCount. createAlert later
 * writes that field into the alert's JSON data, so it relies on shouldAlert having run first.
 * buildAlert runs the two in that order and returns null when the model's result is negative.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.RapidPowerAlertDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.ml.classification.BinaryClassificationModel;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks for a large number of power disconnect and power connect events over a short time window.
 */
public class RapidPowerAlertController extends SingleAlertController {

   /**
    * Names of the events the DAO counts; the list is filled once, in the static block below.
    */
   public static final ArrayList<String> powerEventNames = new ArrayList<String>(2);

   static {
      powerEventNames.add("PowerConnectedEvent");
      powerEventNames.add("PowerDisconnectedEvent");
   }

   public static final String DATA_COUNT = "count";
   public static final String DATA_TIME_WINDOW = "span";

   public final DeviceEventDao deviceEventDao;
   public final long timeWindowMillis;
   public RapidPowerAlertDataModel dataModel;
   public long eventCount;

   public RapidPowerAlertController(Context context, DeviceEventDao deviceEventDao,
                                    DataModelProvider modelProvider) {
      super(context);
      this.deviceEventDao = deviceEventDao;
      this.dataModel = modelProvider.getRapidPower();
      // The configured window is in seconds, so 30 becomes 30000 ms; multiplying by a long literal
      // keeps the product in long arithmetic.
      this.timeWindowMillis = dataModel.getPowerEventMonitoringTimeWindow() * 1000L;
   }

   public boolean shouldAlert() {
      // Passes the current time and the window to the DAO, and stores the count in a field because
      // createAlert reads it afterwards.
      this.eventCount = deviceEventDao.getCountSince(powerEventNames, new Date(), timeWindowMillis);
      BinaryClassificationModel predictionModel
              = (BinaryClassificationModel) dataModel.getPredictionModel();
      return predictionModel.isPositive(eventCount);
   }

   @Override
   public AlertData buildAlert() {
      if (shouldAlert()) {
         return createAlert();
      }
      return null;
   }

   @Override
   public boolean canRestore() {
      return false;
   }

   public AlertData createAlert() {
      AlertData alertData = null;
      try {
         alertData = new AlertData();
         alertData.setTitle(context.getString(R.string.pg_inconsistent_charging_alert_title));
         alertData.setMessage(context.getString(R.string.pg_inconsistent_charging_alert_description));
         alertData.setInstanceId(null);
         alertData.setCode(getAlertCode());
         alertData.setData(
                 new JSONObject()
                         .put(DATA_COUNT, eventCount)
                         .put(DATA_TIME_WINDOW, timeWindowMillis)
                         .toString()
         );
      } catch (JSONException e) {
         BugTracker.report("Failed to create json data", e);
         // On a JSON failure no alert is returned at all, rather than an alert without data.
         return null;
      }
      return alertData;
   }

   @Override
   public AlertCode getAlertCode() {
      return AlertCode.RAPID_POWER;
   }

   @Override
   public long getReNotificationDelayMilliseconds() {
      // For example, a delay of 5 minutes gives 300000 ms.
      return dataModel.getReNotifyDelayMinutes() * 60000L; // convert minutes to milliseconds
   }

}
