/*
 * Raises an alert when the storage API reports any unused files or unused apps and the junk
 * cleaner was never used or was last used at least 14 days ago. buildAlert does the whole check in
 * one pass: it fetches both lists and reads the last-used time from the cleaner preferences. When
 * the condition holds, it builds an alert whose JSON data holds the summed file sizes, the summed
 * app sizes and the last-cleaned time, with NEVER standing for no recorded use. When the condition
 * fails, it returns null.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.StorageApi;
import com.garvimex.tools.data.StorageApi2;
import com.garvimex.tools.data.UnusedFile;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alerts when unused files or apps exist and the junk cleaner has not been used recently.
 */
public class UnusedFilesAlertController extends SingleAlertController {

   public static final String DATA_SIZE_UNUSED_FILES = "unused_files_size";
   public static final String DATA_SIZE_UNUSED_APPS = "unused_apps_size";
   public static final String DATA_TIME_LAST_CLEANED = "time_last_cleaned";
   /**
    * Written as the last-cleaned time in the JSON data when no use is recorded.
    */
   public static final long NEVER = -1;

   public StorageApi storageApi;
   public StorageApi2 cleanerPrefs;

   public UnusedFilesAlertController(Context context) {
      // Uses the shared storage API from the library instance together with newly built cleaner
      // preferences.
      this(context, GarviMexApi.getInstance(context).getStorageApi(), new StorageApi2(context));
   }

   public UnusedFilesAlertController(Context context, StorageApi storageApi) {
      this(context, storageApi, new StorageApi2(context));
   }

   public UnusedFilesAlertController(Context context, StorageApi storageApi, StorageApi2 cleanerPrefs) {
      super(context);
      this.storageApi = storageApi;
      this.cleanerPrefs = cleanerPrefs;
   }

   @Override
   public final AlertData buildAlert() {
      List<UnusedFile> unusedFiles = storageApi.getUnusedFiles();

      List<UnusedApp> unusedApps = storageApi.getUnusedApps();

      long lastCleaned = cleanerPrefs.preferences.getLong("time_junk_cleaner_last_used");
      final Maybe<Long> timeLastCleaned;
      // Any negative stored time is treated as no recorded use, so the time check passes.
      if (lastCleaned < 0) {
         timeLastCleaned = Maybe.nothing();
      } else {
         timeLastCleaned = Maybe.just(lastCleaned);
      }
      long createAlertThresholdMillis = TimeUnit.DAYS.toMillis(14);

      AlertData alert = null;
      // For example, one unused file with a last clean 20 days ago alerts, while a last clean 10
      // days ago does not. Two empty lists never alert, whatever the time.
      if ((!unusedFiles.isEmpty() || !unusedApps.isEmpty())
              && (!timeLastCleaned.hasValue()
                  || timeLastCleaned.getValue() <= System.currentTimeMillis() - createAlertThresholdMillis)) {

         alert = new AlertData();
         alert.setCode(getAlertCode());
         alert.setTitle(context.getString(R.string.pg_unused_files_alert_title));
         alert.setMessage(context.getString(R.string.pg_unused_files_alert_message));
         try {
            JSONObject json = new JSONObject();

            long unusedFilesSize = 0;
            // Sizes are summed into a long; an empty list contributes 0.
            for (UnusedFile unusedFile : unusedFiles) {
               unusedFilesSize += unusedFile.size;
            }
            json.put(DATA_SIZE_UNUSED_FILES, unusedFilesSize);

            long unusedAppsSize = 0;
            for (UnusedApp unusedApp : unusedApps) {
               unusedAppsSize += unusedApp.getTotalSize();
            }

            json.put(DATA_SIZE_UNUSED_APPS, unusedAppsSize);

            json.put(DATA_TIME_LAST_CLEANED, timeLastCleaned.hasValue() ? timeLastCleaned.getValue() : NEVER);
            alert.setData(json.toString());

         } catch (JSONException e) {
            // A JSON failure is reported, but the alert is still returned without data.
            BugTracker.report("Failed to create data json", e);
         }
      }

      return alert;
   }

   @Override
   public AlertCode getAlertCode() {
      return AlertCode.UNUSED_FILES;
   }
}
