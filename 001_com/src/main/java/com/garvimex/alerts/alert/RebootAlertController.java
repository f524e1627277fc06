/*
 * Raises an uptime alert when a binary classification model, taken from the provider's reboot data
 * model, classifies the given milliseconds since boot as positive. The uptime is fixed at
 * construction and shouldAlert feeds it to the model. buildAlert calls createAlert only on a
 * positive result and otherwise returns null. The alert shows the uptime in days in its message
 * and the raw milliseconds in its JSON data. It re-notifies only once the stored alert has
 * expired.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.TimeUtils;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.RebootAlertDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.ml.classification.BinaryClassificationModel;

import org.json.JSONException;
import org.json.JSONObject;

public class RebootAlertController extends SingleAlertController {

   public static final String DATA_TIME_SINCE_BOOT = "time_since_boot";

   public long timeSinceBoot;
   public RebootAlertDataModel dataModel;

   public RebootAlertController(Context context, long timeSinceBoot, DataModelProvider modelProvider) {
      super(context);
      this.timeSinceBoot = timeSinceBoot;
      this.dataModel = modelProvider.getReboot();
   }

   public boolean shouldAlert() {
      BinaryClassificationModel predictionModel
              = (BinaryClassificationModel) dataModel.getPredictionModel();
      return predictionModel.isPositive(timeSinceBoot);
   }

   @Override
   public final AlertData buildAlert() {
      if (shouldAlert()) {
         return createAlert();
      }
      return null;
   }

   public AlertData createAlert() {
      AlertData alert = new AlertData();
      alert.setCode(getAlertCode());
      alert.setInstanceId(null);
      alert.setTitle(context.getString(R.string.pg_uptime_notification_title));
      // The {uptime} placeholder in the message is replaced with the uptime converted from
      // milliseconds to days.
      alert.setMessage(context.getString(R.string.pg_uptime_notification_message)
              .replace("{uptime}",
                       Long.toString(TimeUtils.TimeUnit.DAYS.convert(timeSinceBoot, TimeUtils.TimeUnit.MILLISECONDS))));

      try {
         alert.setData(new JSONObject()
            .put(DATA_TIME_SINCE_BOOT, timeSinceBoot)
            .toString());
      } catch (JSONException e) {
         // A JSON failure is reported, but the alert is still returned without data.
         BugTracker.report("Failed to create data json", e);
      }

      return alert;
   }

   @Override
   public AlertCode getAlertCode() {
      return AlertCode.REBOOT;
   }

   @Override
   public boolean canRestore() {
      return false;
   }

   @Override
   public boolean canReNotify(AlertData existingAlert) {
      // Re-notification is allowed only when the stored alert is marked expired.
      return existingAlert.isExpired();
   }

}
