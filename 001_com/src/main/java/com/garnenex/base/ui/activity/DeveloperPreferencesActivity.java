/*
 * Builds a developer settings screen from the preferences_developer XML and binds its entries to
 * actions. These actions start background services and jobs, seed or clear fake battery, policy
 * and deductible data, delete backups, switch the theme, register or unregister push, and run a
 * remote support session. onCreate creates the helpers the listeners use, then looks up each
 * preference by key and attaches a listener or link target. Slow work, such as backup deletion and
 * join-code polling, runs on ParallelAsyncTask background threads and reports back on the UI
 * thread through a toast or the start preference's summary. The remote support session and the
 * metadata it needs are built lazily on first use and cached in fields.
 */
package com.garnenex.base.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.garnenex.GarneNexApplication;
import com.garvimex.base.helper.AlertHelper;
import com.garnenex.appinventory.job.AppInventoryJob;
import com.garnenex.backup.api.CloudBackupApi;
import com.garnenex.backup.api.CloudBackupProvider;
import com.garnenex.backup.data.BackupDatabase;
import com.garnenex.backup.manager.BackupChangeManager;
import com.garnenex.base.controller.StartupTaskRunner;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.service.DailyUpdateService;
import com.garnenex.base.service.HalfHourlyWork;
import com.garnenex.base.ui.control.PreferenceScreenLink;
import com.garnenex.base.update.service.DataUpdateService;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.dev.ui.PerformanceMetricActivity;
import com.garnenex.diagnostic.data.BatteryLifeCalculator;
import com.garnenex.diagnostic.startup.StartupCommand;
import com.garnenex.protection.cache.DeductibleCache;
import com.garnenex.protection.controller.PolicyInfoController;
import com.garnenex.protection.model.Carrier;
import com.garnenex.protection.model.ClaimDeductibles;
import com.garnenex.protection.model.CoverageLimit;
import com.garnenex.protection.provider.BarclaysPolicyInfoProvider;
import com.garnenex.protection.provider.PolicyInfoProvider;
import com.garnenex.protection.provider.UsccPolicyInfoProvider;
import com.garnenex.zaltaro.ZaltaRo;
import com.garnenex.setting.AppConfig;
import com.garnenex.tips.service.DeviceTipService;
import com.garvimex.alerts.Debugging;
import com.garvimex.android.R;

import java.sql.SQLException;
import java.util.Date;

/**
 * Most state here is helpers created in onCreate plus the lazily built session; the listeners that
 * use debugging or cloudBackupProvider depend on onCreate having assigned them before any click
 * arrives.
 */
public class DeveloperPreferencesActivity extends AbstractPreferenceActivity {

    TelephonyManager telephonyManager;
    /**
     * Created in onCreate; deleteBackups calls deleteAll on it from a background thread.
     */
    CloudBackupProvider cloudBackupProvider;
    /**
     * Assigned in onCreate before any listener is attached, which matters because the daily,
     * half-hourly and upload listeners call it directly.
     */
    Debugging debugging;
    /**
     * Null until getZaltaRoSession first runs; after that the same session object serves both the
     * start and stop preferences.
     */
    ZaltaRo zaltaRoSession;
    /**
     * Filled by getCoreMetadata on first use and reused afterwards.
     */
    CoreMetadata coreMetadata;

    private final Preference.OnPreferenceClickListener fakeDailyBatteryLifeListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            BatteryLifeCalculator.recalculate(DeveloperPreferencesActivity.this);
            // Returning true tells the framework the click is handled; every click listener here
            // does so except the delete-backups and remote-session ones.
            return true;
        }
    };

    private final Preference.OnPreferenceClickListener forceUpdateListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Passes the application context, while the other service starters here pass the
            // activity.
            DataUpdateService.startWakeful(getApplicationContext(), DataUpdateService.class);
            return true;
        }
    };

    private final Preference.OnPreferenceClickListener appInventoryListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            AppInventoryJob.scheduleInventory(DeveloperPreferencesActivity.this, true);
            return true;
        }
    };

    private final Preference.OnPreferenceClickListener dailyUpdateListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // The daily service is started and the daily heartbeat is then run directly, so one
            // click triggers both.
            DailyUpdateService.startWakeful(DeveloperPreferencesActivity.this, DailyUpdateService.class);
            debugging.runDailyHeartbeat();
            return true;
        }
    };

    private final Preference.OnPreferenceClickListener deviceTipListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            DeviceTipService.startWakeful(DeveloperPreferencesActivity.this, DeviceTipService.class);
            return true;
        }
    };

    private final Preference.OnPreferenceClickListener forceCheckinListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            try {
                // Any exception from the startup command is caught and logged, so the click still
                // reports handled.
                new StartupCommand().execute(DeveloperPreferencesActivity.this);
            } catch (Exception e) {
                ErrorReporter2.getInstance().logError("Error forcing immediate checkin", e);
            }
            return true;
        }
    };

    private final Preference.OnPreferenceClickListener localDeactivateListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Bound to the local_deactivate key in onCreate; it runs every task the
            // StartupTaskRunner holds.
            StartupTaskRunner.create(DeveloperPreferencesActivity.this).runAll();
            return true;
        }
    };

    private final Preference.OnPreferenceClickListener refreshAlertsListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            AlertHelper.sendAlertChangedBroadcast(DeveloperPreferencesActivity.this);
            return true;
        }
    };

    private Preference.OnPreferenceClickListener halfHourlyListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // As with the daily listener, the half-hourly work is started and the heartbeat is run
            // directly as well.
            HalfHourlyWork.startWakeful(DeveloperPreferencesActivity.this, HalfHourlyWork.class);
            debugging.runHeartbeat();
            return true;
        }
    };

    private Preference.OnPreferenceClickListener forceUploadListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            debugging.forceUpload();
            return true;
        }
    };

    private Preference.OnPreferenceClickListener fakeBatteryHistoryListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {

            // Reaches the key-value store through the core database helper, using the application
            // rather than the activity.
            FileKeyValueDao keyValueDao = CoreDatabaseHelper.getInstance(getApplication()).getKeyValueDao();

            try {
                // Each key is removed and rewritten as "0", so both current and previous history
                // start from a known value.
                keyValueDao.remove("battery_history_current");
                keyValueDao.putString("battery_history_current", "0");
                keyValueDao.remove("battery_history_previous");
                keyValueDao.putString("battery_history_previous", "0");

                if (keyValueDao.fileExists("battery_history_previous")) {
                    keyValueDao.remove("battery_history_previous");
                }
                keyValueDao.putString("battery_history_previous", "0");
                // A Date whose time is set to 0 is the epoch, so the previous entry carries the
                // oldest possible date.
                Date expired = new Date();
                expired.setTime(0);
                keyValueDao.setDate("battery_history_previous", expired);
            } catch (Exception ex) {
                ErrorReporter2.getInstance().logError("error creating fake battery average history", ex);
            }

            return true;
        }
    };

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, then the helpers are created, then the XML is inflated.
        // findPreference has nothing to find before addPreferencesFromResource, and a key missing
        // from the XML fails below with a NullPointerException.
        super.onCreate(savedInstanceState);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        cloudBackupProvider = new CloudBackupApi(this);
        debugging = new Debugging(DeveloperPreferencesActivity.this);

        addPreferencesFromResource(R.xml.preferences_developer);

        findPreference("force_update_preference").setOnPreferenceClickListener(forceUpdateListener);
        findPreference("force_checkin_preference").setOnPreferenceClickListener(forceCheckinListener);
        findPreference("force_daily_update_preference").setOnPreferenceClickListener(dailyUpdateListener);
        findPreference("force_device_tip_preference").setOnPreferenceClickListener(deviceTipListener);
        findPreference("force_app_inventory").setOnPreferenceClickListener(appInventoryListener);
        findPreference("force_half_hourly_work").setOnPreferenceClickListener(halfHourlyListener);
        findPreference("force_S3_upload").setOnPreferenceClickListener(forceUploadListener);
        findPreference("local_deactivate").setOnPreferenceClickListener(localDeactivateListener);
        // Shows the configured API URL as this preference's summary; no click action is attached
        // to it.
        findPreference("remote_server").setSummary(AppConfig.getApiUrl());

        findPreference("fake_battery_history_data").setOnPreferenceClickListener(fakeBatteryHistoryListener);

        setupAlertPreferences();

        findPreference("fake_daily_battery_life").setOnPreferenceClickListener(fakeDailyBatteryLifeListener);

        findPreference("fake_policy_info").setOnPreferenceClickListener(fakePolicyInfoListener);
        findPreference("clear_policy_info").setOnPreferenceClickListener(clearPolicyInfoListener);

        findPreference("fake_individual_deductible").setOnPreferenceClickListener(fakeDeductibleListener);
        findPreference("expire_individual_deductible").setOnPreferenceClickListener(expireDeductibleListener);

        ((ListPreference) findPreference("main_theme")).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Expects the list's entry values to be integer strings, so "2" becomes
                // fromKey(2); a non-numeric value would throw NumberFormatException before
                // anything is saved.
                ThemeHelper.ThemeColor themeColor = ThemeHelper.ThemeColor.fromKey(Integer.parseInt(newValue.toString()));
                ThemeHelper.saveTheme(DeveloperPreferencesActivity.this, themeColor);
                // Returning true from a change listener lets the ListPreference accept and store
                // the new value as well.
                return true;
            }
        });

        findPreference("delete_backups").setOnPreferenceClickListener(deleteBackupsListener);

        findPreference("performance_metrics").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startActivity(new Intent(DeveloperPreferencesActivity.this, PerformanceMetricActivity.class));
                return true;
            }
        });

        // The cast requires the application object to be a GarneNexApplication; this entry calls
        // registerForGcm with true.
        findPreference("register_bb_push").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((GarneNexApplication) DeveloperPreferencesActivity.this.getApplicationContext())
                        .registerForGcm(true);
                return true;
            }
        });

        findPreference("unregister_bb_push").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                ((GarneNexApplication) DeveloperPreferencesActivity.this.getApplicationContext())
                        .unregisterFromGcm();
                return true;
            }
        });

        ((PreferenceScreenLink) findPreference("preference_screen_link_features")).setTargetActivity(FeaturesPreferenceActivity.class);
        ((PreferenceScreenLink) findPreference("preference_screen_link_control_tests")).setTargetActivity(ControlTestsPreferenceActivity.class);

        // Each call to zaltaRoClickListener builds a new listener, and each one switches on the
        // key of the preference that was clicked.
        findPreference("remote_support_session_start").setOnPreferenceClickListener(zaltaRoClickListener());
        findPreference("remote_support_session_stop").setOnPreferenceClickListener(zaltaRoClickListener());

    }

    /**
     * Wires alert refresh and the alert sub-screen links. Keys are case-sensitive, so the
     * capitalised last key must match the XML exactly.
     */
    private void setupAlertPreferences() {
        findPreference("refresh_alerts").setOnPreferenceClickListener(refreshAlertsListener);
        ((PreferenceScreenLink) findPreference("preference_screen_link_alert_malware")).setTargetActivity(MalwareAlertPreferenceActivity.class);
        ((PreferenceScreenLink) findPreference("preference_screen_link_alert_app_update")).setTargetActivity(AppUpdateAlertPreferenceActivity.class);
        ((PreferenceScreenLink) findPreference("preference_screen_link_alert_backup")).setTargetActivity(BackupAlertPreferenceActivity.class);
        ((PreferenceScreenLink) findPreference("preference_screen_link_alert_lost_device")).setTargetActivity(LostDeviceAlertPreferenceActivity.class);
        ((PreferenceScreenLink) findPreference("preference_screen_link_alert_app_performance")).setTargetActivity(AppPerformanceAlertPreferenceActivity.class);
        ((PreferenceScreenLink) findPreference("Preference_screen_link_force_trigger_sdk_alerts")).setTargetActivity(ForceTriggerSdkAlertsPreferenceActivity.class);
    }

    Preference.OnPreferenceClickListener fakePolicyInfoListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Values are shown as the dialog rows, and captions supply what the tapped row
            // resolves to, so both arrays must be the same length and in the same order.
            String[] values = getResources().getStringArray(R.array.policy_info_entry_values);
            String[] captions = getResources().getStringArray(R.array.policy_info_entries);

            AlertDialog.Builder builder = new AlertDialog.Builder(DeveloperPreferencesActivity.this);
            builder.setTitle("Choose policy info:");
            // Tapping the third row passes which = 2, and captions[2] is handed to
            // Carrier.fromString.
            builder.setItems(values, createPolicyChoiceListener(captions));
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
            return true;
        }
    };

    Preference.OnPreferenceClickListener clearPolicyInfoListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Evicts the stored policy info, undoing what fake_policy_info stored.
            PolicyInfoController.create(DeveloperPreferencesActivity.this).evict();
            return true;
        }
    };

    Preference.OnPreferenceClickListener fakeDeductibleListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // One timestamp is shared by the limit and the container, so both carry the same
            // lastUpdated.
            long ts = System.currentTimeMillis();
            CoverageLimit maxPerClaim = new CoverageLimit();
            maxPerClaim.amount = 150;
            maxPerClaim.compareAmount = 550;
            maxPerClaim.compareType = CoverageLimit.CompareType.UpTo;
            maxPerClaim.lastUpdated = ts;

            ClaimDeductibles claimDeductibles = new ClaimDeductibles();
            // All four claim types point to the same CoverageLimit object, so a change through any
            // one of them is seen by all four.
            claimDeductibles.accidental = maxPerClaim;
            claimDeductibles.lost = maxPerClaim;
            claimDeductibles.mechanical = maxPerClaim;
            claimDeductibles.theft = maxPerClaim;
            claimDeductibles.lastUpdated = ts;
            DeductibleCache cache = DeductibleCache.create(DeveloperPreferencesActivity.this);
            cache.save(claimDeductibles);
            return true;
        }
    };

    Preference.OnPreferenceClickListener expireDeductibleListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            DeductibleCache cache = DeductibleCache.create(DeveloperPreferencesActivity.this);
            // load may return null when nothing is cached, and a placeholder with amount 100 and
            // compare amount 400 is then built so there is a record to expire.
            ClaimDeductibles claimDeductibles = cache.load();
            if (claimDeductibles == null) {
                claimDeductibles = new ClaimDeductibles();
                CoverageLimit maxPerClaim = new CoverageLimit();
                maxPerClaim.amount = 100;
                maxPerClaim.compareAmount = 400;
                maxPerClaim.compareType = CoverageLimit.CompareType.UpTo;
                maxPerClaim.lastUpdated = 0;
                claimDeductibles.accidental = maxPerClaim;
                claimDeductibles.lost = maxPerClaim;
                claimDeductibles.mechanical = maxPerClaim;
                claimDeductibles.theft = maxPerClaim;
            }
            // Only the container's lastUpdated is set to the epoch here. A loaded record keeps its
            // per-limit timestamps, while the placeholder's limits were already set to 0.
            claimDeductibles.lastUpdated = 0;
            cache.save(claimDeductibles);
            return true;
        }
    };

    /**
     * The returned listener closes over choices and uses the tapped index to pick the entry.
     */
    private DialogInterface.OnClickListener createPolicyChoiceListener(final String[] choices) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Carrier carrierId = Carrier.fromString(choices[which]);
                // A carrier without a case here leaves the stored policy info unchanged.
                switch (carrierId) {
                    case USCC:
                        applyPolicyInfoProvider(new UsccPolicyInfoProvider());
                        break;
                    case BLUEGRASS:
                        applyPolicyInfoProvider(new UsccPolicyInfoProvider());
                        break;
                    case BARCLAYS:
                        applyPolicyInfoProvider(new BarclaysPolicyInfoProvider());
                        break;
                }
            }
        };
    }

    /**
     * Fetches policy info from the given provider and stores it through PolicyInfoController; a
     * PolicyInfoProvider.Exception is logged and nothing is stored.
     */
    private void applyPolicyInfoProvider(PolicyInfoProvider provider) {
        try {
            PolicyInfoController.create(this).store(provider.getPolicyInfo());
        } catch (PolicyInfoProvider.Exception ex) {
            ErrorReporter2.getInstance().logError("Error getting fake device policy information", ex);
        }
    }

    private Preference.OnPreferenceClickListener deleteBackupsListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DeveloperPreferencesActivity.this);
            // The positive button starts deleteBackups, and the negative button only cancels the
            // dialog.
            builder.setMessage(R.string.backup_delete_dialog)
                    .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            deleteBackups();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create();

            builder.show();
            // Returns false, unlike most listeners here, so the framework's default click handling
            // also runs.
            return false;
        }
    };

    /**
     * Clears backups on a background thread: the cloud copies first, then the change tracking,
     * then the local cloud-file records.
     */
    private AsyncTask deleteBackups() {
        return new ParallelAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // If deleteAll throws CloudBackupProvider.Exception, the refresh and the local
                    // deletion below are skipped and the task returns false.
                    cloudBackupProvider.deleteAll();
                    BackupChangeManager.refreshChanges(DeveloperPreferencesActivity.this);

                    try {
                        BackupDatabase.getInstance(DeveloperPreferencesActivity.this).getCloudFilesDao().deleteAll();
                    } catch (SQLException e) {
                        ErrorReporter2.getInstance().logError("Error deleting backups", e);
                    }

                    return true;
                } catch (CloudBackupProvider.Exception e) {
                    ErrorReporter2.getInstance().logError("Error deleting backups", e);
                }
                return false;
            }

            @Override
            public void onPostExecute(Boolean result) {
                // onPostExecute runs on the UI thread, which is why the toast can be shown here.
                if (result) {
                    Toast.makeText(DeveloperPreferencesActivity.this, R.string.deleted_backup_text, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(DeveloperPreferencesActivity.this, R.string.delete_backup_error_text, Toast.LENGTH_LONG).show();
                }
            }
        }.executeInParallel();
    }

    private Preference.OnPreferenceClickListener zaltaRoClickListener() {
        return new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Any other key falls to the empty default and nothing happens.
                switch (preference.getKey()) {
                    case "remote_support_session_start":
                        startZaltaRoSession();
                        break;
                    case "remote_support_session_stop":
                        // If no session exists yet, getZaltaRoSession first creates one and
                        // requests it, and only then is stopSharing called.
                        getZaltaRoSession().stopSharing();
                        // This works because setZaltaRoSummary always writes to the start
                        // preference, so its prompt is restored when the session stops.
                        setZaltaRoSummary("Start session to get join code");
                        break;
                    default:
                }
                // Both branches return false, so the framework's default click handling still
                // runs.
                return false;
            }
        };
    }

    private void startZaltaRoSession() {
        // The join-code request blocks on a background thread, and its result is shown on the UI
        // thread.
        new ParallelAsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // Runs off the UI thread because the polling below can block for about ten
                // seconds.
                return requestJoinCode();
            }

            @Override
            protected void onPostExecute(Object result) {
                // The result is the String returned by requestJoinCode.
                showJoinCode(((String) result));
            }

            // Polls once a second, up to ten times, until the session id is available
            protected String requestJoinCode(Void... params) {
                // Sharing is started before polling, since the loop waits for the session id that
                // follows from it.
                getZaltaRoSession().startSharing();
                int retries = 0;
                String code = "";
                // Every poll is followed by a one-second sleep. If the third poll returns a code,
                // the loop ends about three seconds in; if all ten polls return empty, the code
                // stays empty and the failure summary is shown.
                while (code.isEmpty() && retries < 10) {
                    code = getZaltaRoSession().getSessionId();
                    retries++;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt gives up at once, and null is returned instead of a code.
                        code = null;
                        break;
                    }
                }
                return code;
            }

            protected void showJoinCode(String joinCode) {
                // A non-empty code is shown in the summary; an empty one after ten polls gives the
                // retry message.
                if (!joinCode.isEmpty()) {
                    setZaltaRoSummary("Join code: " + joinCode);
                } else {
                    setZaltaRoSummary("Join code failed, stop session and try again");
                }
            }
        }.executeInParallel();
    }

    /**
     * Only the start preference's summary is changed, for both the join code and the stop prompt.
     */
    private void setZaltaRoSummary(String summary) {
        findPreference("remote_support_session_start").setSummary(summary);
    }

    /**
     * synchronized because the background polling thread and clicks on the UI thread both call it,
     * so only one ZaltaRo is created and requestSession runs once for it.
     */
    private synchronized ZaltaRo getZaltaRoSession() {
        if (zaltaRoSession != null) {
            return zaltaRoSession;
        } else {
            zaltaRoSession = ZaltaRo.create(this);
            // The session is requested with the email and nickname from CoreMetadata.
            zaltaRoSession.requestSession(getCoreMetadata().getEmail(), getCoreMetadata().getNickname());
            return zaltaRoSession;
        }
    }

    /**
     * Lazily loads and caches CoreMetadata; in this class it is called only from inside the
     * synchronized getZaltaRoSession.
     */
    private CoreMetadata getCoreMetadata() {
        if (coreMetadata != null) {
            return coreMetadata;
        } else {
            coreMetadata = CoreMetadata.getInstance(this);
            return coreMetadata;
        }
    }

}
