package com.garvimex.alerts.alert.base;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.AlertRegistration;
import com.garvimex.alerts.AlertState;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.dao.ClientFeatureDao;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.helper.AlertHelper;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Manages the storing and updating of SDKAlerts in the embedded database.
 * Also manages the triggering of alert notifications
 */
public class AlertUpdateController {

   public static final LogHelper log = new LogHelper("SDKAlertController");

   public final Context context;
   public final AlertRegistration registration;
   public final AlertDao alertDao;
   public final DeviceEventDao deviceEventDao;
   public final ClientFeatureDao featureGate;

   public static final String TOTAL_ALERTS_COUNT_KEY = "total_alerts_count";

   public AlertUpdateController(Context context, AlertRegistration registration, AlertDao alertDao,
                         DeviceEventDao deviceEventDao, ClientFeatureDao featureGate) {

      this.context = context;
      this.registration = registration;
      this.alertDao = alertDao;
      this.deviceEventDao = deviceEventDao;
      this.featureGate = featureGate;
   }

   /**
    * Creates fresh DAO instances on every call.
    */
   public static AlertUpdateController forRegisteredController(
      Context context,
      AlertRegistration registration
   ) {

      AlertDao alertDao = new AlertDao();
      DeviceEventDao deviceEventDao = new DeviceEventDao();
      ClientFeatureDao featureGate = new ClientFeatureDao();
      return new AlertUpdateController(context, registration, alertDao, deviceEventDao, featureGate);
   }

   /**
    * The registration built here never auto-updates.
    */
   public static AlertUpdateController forSDKAlertController(SDKAlertController controller) {
      return forRegisteredController(
                 controller.context,
                 AlertRegistration.newRegistrationForController(controller)
                    .withAutoUpdatePeriod(AlertRegistration.AutoUpdatePeriod.NONE)
                    .build()
      );
   }

   /**
    * A null array is ignored.
    */
   public static void markAlertsDisplayed(final DaoProvider daoProvider, Long[] alertIds) {
      if (alertIds != null && alertIds.length >= 0) {
         AlertDao alertDao = new AlertDao();
         alertDao.markAlertsDisplayed(alertIds);
      }
   }

   /**
    * Update the alerts for this controller:
    * The controller builds a set of new AlertData objects, which are compared with the alerts
    * held in the internal database for the controller's alert code.
    * New alerts will result in a notification and will be stored with the internal database
    * Alerts with the same AlertCode and instanceId values (i.e. re-triggered alerts) are only
    * re-notified if the registration's canReNotify function returns true
    * Alerts previously triggered in the internal database that are not triggered in
    * the current AlertData objects will be expired
    * Only runs when the alert code has a feature and that feature is enabled.
    * @return The number of new alerts plus re-triggered alerts that are displayed or notified
    */
   public int updateAlerts() {
      // Both a non-empty feature name and an enabled gate are required. Otherwise no alerts are
      // built and 0 is returned.
      if (StringUtils.notEmpty(registration.controller.getAlertCode().getFeature())
              && featureGate.hasFeature(registration.controller.getAlertCode().getFeature())) {

         boolean alertsTableChanged = false;
         int alertCount = 0;

         try {
            // Keyed by alertKey; an existing alert with a duplicate key replaces the earlier one.
            // Entries still in the map after the loop were not rebuilt this round and get expired.
            Map<String, AlertData> map = new HashMap<String, AlertData>();
            List<AlertData> existingAlerts = getExistingAlerts();
            for (AlertData alertData : existingAlerts) {
               map.put(alertKey(alertData), alertData);
            }

            int newAlertCount = 0;

            List<AlertData> newAlerts = registration.controller.buildAlerts();

            for (AlertData newAlert : newAlerts) {

               // Every built alert starts with notification code 0.
               newAlert.setNotificationCode(0);

               // alertKey calls getCode().toString(), so a missing code must be filled in before
               // the key is built.
               if (newAlert.getCode() == null) {
                  newAlert.setCode(registration.controller.getAlertCode());
                  log.error("New alert [" + newAlert.getTitle() + "] without alert code!");
               }

               String key = alertKey(newAlert);
               AlertData existingAlert = map.get(key);

               if (existingAlert == null) {

                  createAlert(newAlert);
                  newAlert.setExpired(false);

                  // Notification, the second update and the triggered event happen only when the
                  // insert reports a positive result. The alert is counted either way.
                  if (alertDao.createActiveAlert(newAlert) > 0) {
                     notifyAlert(newAlert);
                     alertDao.update(newAlert);
                     alertsTableChanged = true;
                     if (registration.controller instanceof SDKAlertController) {
                        AlertHelper.createAlertEvent(
                           "AlertTriggeredEvent",
                           deviceEventDao,
                           newAlert,
                           new Date()
                        );
                     }
                  }
                  ++alertCount;
                  newAlertCount++;

               } else {

                  boolean oldAlertExpired = existingAlert.isExpired();
                  alertsTableChanged |= retrigger(newAlert, existingAlert);
                  // Removing the key keeps this alert out of the expiry pass. A later built alert
                  // with the same key is then treated as new.
                  map.remove(key);
                  AlertState state = existingAlert.getState();
                  // The state is read after retrigger. A dismissed, unexpired alert stays
                  // DISMISSED and is not counted.
                  if (state == AlertState.DISPLAYED || state == AlertState.NOTIFIED) {
                     ++alertCount;
                     // Only a previously expired alert counts as a new occurrence toward the
                     // total.
                     if (oldAlertExpired) {
                        if (registration.controller instanceof SDKAlertController) {
                           AlertHelper.createAlertEvent(
                              "AlertTriggeredEvent",
                              deviceEventDao,
                              newAlert,
                              new Date()
                           );
                        }
                        newAlertCount++;
                     }
                  }
               }
            } // end for (AlertData newAlert : newAlerts)

            // The persistent total is updated once per run, not once per alert.
            if (newAlertCount > 0) {
               addToTotalAlertsCount(newAlertCount);
            }

            for (AlertData alertData : map.values()) {
               if (!alertData.isExpired()) {
                  expireAlert(alertData);
                  alertDao.update(alertData);
                  // onExpiration may veto expiry, so the flag is checked after the update.
                  if (alertData.isExpired()) {
                     alertsTableChanged = true;
                  }
               }
            }

         } catch (SQLException e) {
            BugTracker.report("Failed to update/create alert", e);
         } finally {
            // The broadcast is in finally so a change made before an SQLException is still
            // announced.
            if (alertsTableChanged) {
               AlertHelper.sendAlertChangedBroadcast(context);
            }
         }

         return alertCount;

      } else {
         return 0;
      }
   }

   public final void createAlert(AlertData alert) {
      AlertState intendedState = alert.getState();
      registration.lifecycleMethods.onCreate(alert);

      // The onCreate method might have changed the state but we want this to remain
      // triggered so the notification can be sent.
      alert.setState(intendedState);
      log.info(buildLogMessage("create()", alert, alert.getState()));
   }

   /**
    * Start or re-start this alert
    * The returned boolean is used to indicate if the alert table was changed
    * @param newAlertState The SDK Alert data from the alert assessment
    * @param existingAlertState The current SDK Alert state from the internal database
    * @return Indicator of whether the alert table was changed.
    * @throws SQLException
    */
   public boolean retrigger(AlertData newAlertState, AlertData existingAlertState)
         throws SQLException {

      // A dismissed alert is ignored while active and is neither updated nor notified. Once
      // expired it can trigger again.
      if (existingAlertState.getState() == AlertState.DISMISSED
                  && !existingAlertState.isExpired()) {
         return false;
      }

      AlertState intendedState = existingAlertState.getState();
      registration.lifecycleMethods.onRetrigger(newAlertState, existingAlertState);

      // The onRetrigger method might have changed the state but we want this to remain
      // triggered so the notification can be sent.
      existingAlertState.setState(intendedState);

      // A restarted expired alert gets a new createdAt, so its next expiry duration is measured
      // from now.
      if (existingAlertState.isExpired()) {
         existingAlertState.setCreatedAt(new Date());
      }

      boolean notified = false;

      if (registration.reNotificationMethods.canReNotify(existingAlertState)) {
         notifyAlert(existingAlertState);
         notified = true;
      } else {

         // Without re-notification, an expired alert comes back as DISPLAYED. An active one keeps
         // its state.
         if (existingAlertState.isExpired()) {
            intendedState = AlertState.DISPLAYED;
         }

         existingAlertState.setState(intendedState);
      }

      existingAlertState.setExpired(false);
      alertDao.update(existingAlertState);

      log.info(buildLogMessage("re-trigger()", existingAlertState, intendedState));

      // True only when a notification was attempted.
      return notified;
   }

   public final void notifyAlert(
      AlertData alert
   ) {

      AlertState intendedState = alert.getState();

      // state defaults to DISPLAYED and becomes NOTIFIED when onNotify returns false
      AlertState state = AlertState.DISPLAYED;
      // Requires a non-null alert code.
      String notificationPreference = alert.getCode().getNotificationPreference();

      // Only notify when the alert has a notification preference, that preference and the
      // OS notification setting are enabled, and notifications are not paused.
      if (StringUtils.notEmpty(notificationPreference)
              && (new PreferenceHelper(context).getBoolean(notificationPreference, true))
              && (new PreferenceHelper(context).getBoolean(OS_NOTIFICATION_SETTINGS, true))
              && !notificationsPaused) {

         if (!registration.lifecycleMethods.onNotify(alert)) {
            state = AlertState.NOTIFIED;
         }

         // Last-notified is updated whenever the conditions pass, whatever onNotify returns.
         alert.updateLastNotified();

         if (registration.controller instanceof SDKAlertController) {
            AlertHelper.createAlertEvent(
                    "AlertNotifiedEvent",
                    new DeviceEventDao(),
                    alert,
                    new Date());
         }
      }

      // Overwrites any state set by lifecycle methods. When notification is blocked, the alert
      // ends DISPLAYED.
      alert.setState(state);
      log.info(buildLogMessage("notifyAlert()", alert, intendedState));
   }

   // pauses all alert notifications for the SDK
   public static boolean notificationsPaused = false;

   /**
    * Static, so the setting applies to every controller in the process and is lost when the
    * process restarts.
    */
   public static void pauseAllAlertNotifications(boolean pauseNotifications) {
      notificationsPaused = pauseNotifications;
   }

   /**
    * Expire this alert, unless the AlertLifecycleMethods implementation of onExpiration
    * prevents it
    * @param alertData the SDK AlertData representing the alert
    */
   public final void expireAlert(AlertData alertData) {

      AlertState intendedState = alertData.getState();
      // If onExpiration returns false the alert stays active. The earlier state is restored in
      // both cases.
      if (!alertData.isExpired() && (registration.lifecycleMethods.onExpiration(alertData))) {
         alertData.setExpired(true);

         if (registration.controller instanceof SDKAlertController) {
            DeviceEventDao eventDao = new DeviceEventDao();
            Date now = new Date();
            // The duration is milliseconds since createdAt, so createdAt must be non-null here.
            AlertHelper.createAlertEvent(
                    "AlertExpiredEvent",
                    eventDao,
                    alertData,
                    now,
                    "duration",
                    now.getTime() - alertData.getCreatedAt().getTime());
         }
      }

      alertData.setState(intendedState);

      log.info(buildLogMessage("expire()", alertData, intendedState));
   }

   public final String alertKey(AlertData alertData) {
      // A null instance id is concatenated as "null". All alerts of one code without an instance
      // id therefore share a key.
      return alertData.getCode().toString() + alertData.getInstanceId();
   }

   /**
    * Dismiss the alert so that it is not re-triggered
    * @param alert AlertData for the alert to be dismissed
    * @return boolean flag indicating if the alert was successfully updated
    */
   public boolean dismiss(AlertData alert) {

      if (alert == null) {
         return false;
      }

      // Restorable alerts are stored as DISMISSED, others as REVOKED.
      if (registration.lifecycleMethods.canRestore()) {
         alert.setState(AlertState.DISMISSED);
      } else {
         alert.setState(AlertState.REVOKED);
      }

      try {
         // Every stored row with this code and instance id is revoked first. The update afterwards
         // writes this alert's own state.
         alertDao.updateStateByCodeAndInstanceId(
            alert.getCode(),
            alert.getInstanceId(),
            AlertState.REVOKED
         );
         alertDao.update(alert);
         AlertHelper.sendAlertChangedBroadcast(context);
      } catch (SQLException e) {
         BugTracker.report("Failed to update dismiss state!", e);
         return false;
      }

      return true;
   }

   /**
    * Get the list of stored alerts for the current controller's alert code.
    * @return The list of SDKAlert objects of the specific controller type for this instance
    */
   public List<AlertData> getExistingAlerts() {
      return alertDao.queryAlertsByCode(registration.controller.getAlertCode());
   }

   /**
    * Adds to the total number of alerts
    **/
   public final void addToTotalAlertsCount(int addToTotalAlerts) {

      KeyValueDao keyValueDao = new KeyValueDao(context);

      Maybe<Integer> currentAlertTotal = Maybe.nothing();

      try {
         // Integer.parseInt throws NumberFormatException for null or non-numeric text, so a
         // missing value starts the total from the added count. A stored "5" plus 2 becomes "7".
         currentAlertTotal = Maybe.just(Integer.parseInt(keyValueDao.readValue(TOTAL_ALERTS_COUNT_KEY)));
      } catch (NumberFormatException e1) {
         // no valid previous total stored
      }

      if (currentAlertTotal.hasValue()) {
         keyValueDao.put(TOTAL_ALERTS_COUNT_KEY, String.valueOf(currentAlertTotal.getValue() + addToTotalAlerts));
      } else {
         keyValueDao.put(
                 TOTAL_ALERTS_COUNT_KEY,
                 String.valueOf(addToTotalAlerts)
         );
      }
   }

   public static final String OS_NOTIFICATION_SETTINGS = "os_notification_settings";

   /**
    * Creates a log message
    * @param function the function name to be used in the log
    * @param alert the alert data that is the subject of the updateAlerts trigger
    * @param params additional parameters for the log message
    * @return the formatted log message
    */
   public final String buildLogMessage(String function, AlertData alert, Object... params) {

      StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append("::");

      if (StringUtils.isEmpty(null)) {
         sb.append(String.format("%1$-20s", function));
      } else {
         sb.append(String.format("%1$-20s", function + "=null"));
      }

      if (alert != null) {
         // Locale.US keeps the date digits the same on every device locale.
         DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
         sb.append(String.format("%1$-10s ", alert.getCode().toString()));
         sb.append(String.format("%1$-10s", alert.getState().toString()));
         if (alert.getLastNotified() != null) {
            sb.append(df.format(alert.getLastNotified()));
         } else {
            // The placeholder is 19 characters, the width of a formatted date, so columns stay
            // aligned.
            sb.append("NULL               ");
         }
         sb.append(" ");
         if (alert.getCreatedAt() != null) {
            sb.append(df.format(alert.getCreatedAt()));
         } else {
            sb.append("NULL               ");
         }
         if (alert.isExpired()) {
            sb.append("     expired");
         } else {
            sb.append(" not-expired");
         }
      } else {
         sb
         .append("NULL               ")
         .append("NULL               ")
         .append("NULL               ")
         .append("NULL               ");
      }

      // Extra parameters are appended tab-separated after the fixed columns.
      for (Object param : params) {
         sb.append("\t").append(param);
      }

      return sb.toString();
   }
}
