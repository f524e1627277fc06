/*
 * Decides which storage usage threshold, 80, 90 or 95 percent, the account has reached, and stores
 * it with the total storage size (the plan) under previous_percentage and previous_plan in the
 * ch_prefs shared preferences. checkStorageUpgradeNotification checks the account status and
 * feature flags, then hands a UsageObserver to usageHelper.updateUsage. The observer removes
 * itself after one call. When usage arrives, it clears the stored state after a plan increase or a
 * drop below 80 percent, and it marks a drop with percentage_reduced. It records a newly reached
 * threshold through recordThresholdState and savePreviousPlanAndPercentage, and it does nothing
 * while storage_full_percentage holds 100.
 */
package com.bridato.syncdrive.android.model.util;

import coilimage.MultiActionHandler;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.model.observers.UsageObserver;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class StorageUpgradeNotificationUtil {
    public final Log log;
    public final Context context;
    public final UsageHelper usageHelper;
    public final NotificationManager notificationManager;
    public final ApiConfigManager apiConfigManager;
    /**
     * Kept as a Provider, so the FeatureManager is fetched with get() each time
     * checkStorageUpgradeNotification runs, not once at construction.
     */
    public final Provider<FeatureManager> featureManagerProvider;

    @Inject
    public StorageUpgradeNotificationUtil( Context context, Log log, UsageHelper usageHelper, PreferencesEndPoint preferencesEndPoint, ApiConfigManager apiConfigManager, NotificationManager notificationManager, Provider<FeatureManager> featureManagerProvider) {
        this.context = context;
        this.log = log;
        this.usageHelper = usageHelper;
        this.preferencesEndPoint = preferencesEndPoint;
        this.apiConfigManager = apiConfigManager;
        this.notificationManager = notificationManager;
        this.featureManagerProvider = featureManagerProvider;
    }

    public final PreferencesEndPoint preferencesEndPoint;

    /**
     * Writes both keys through the caller's editor and applies them asynchronously. Note the
     * argument order: percentage comes before plan, the reverse of recordThresholdState.
     */
    public static void savePreviousPlanAndPercentage(long percentage, long plan, SharedPreferences.Editor editor) {
        editor.putLong("previous_plan", plan);
        editor.putLong("previous_percentage", percentage);
        editor.apply();
    }

    /**
     * Stores the highest threshold that percentage reaches, together with the plan: 83 saves 80,
     * 92 saves 90 and 97 saves 95. Below 80 nothing is written and the stored values stay as they
     * were.
     */
    public static void recordThresholdState(long plan, long percentage, SharedPreferences.Editor editor) {
        if(80L <= percentage) {
            if(90L <= percentage) {
                if(95L <= percentage) {
                    savePreviousPlanAndPercentage(95L, plan, editor);
                } else {
                    savePreviousPlanAndPercentage(90L, plan, editor);
                }
            } else {
                savePreviousPlanAndPercentage(80L, plan, editor);
            }
        }
    }

    /**
     * Checks the storage usage and records the usage threshold (80, 90 or 95 percent) that was reached.
     * @param forceCheck records the current threshold even if a lower one was recorded before
     */
    public final void checkStorageUpgradeNotification(final boolean forceCheck) {
        UsageObserver usageObserver = new UsageObserver() {
            @Override
            public final void onUsageChanged(Usage aUsage, long line, long maxAvailable) {
                int full = 100;
                // Skips the whole evaluation while the stored full percentage is exactly 100; a
                // missing key reads as 0 and lets it run.
                if (full != context.getSharedPreferences("ch_prefs", 0).getLong("storage_full_percentage", 0)) {
                    notificationManager.cancelNotification(6563584);
                    long allSpace = aUsage.getTotalAllowedStorage();
                    long usedSpace = aUsage.getUsedStorage();
                    // Rounded percentage in float arithmetic: 850 used of 1000 gives 85, and 996
                    // of 1000 gives 100. A total of 0 does not throw; it yields Infinity or NaN,
                    // which Math.round turns into Integer.MAX_VALUE or 0.
                    long usedPercentage = Math.round((100f * usedSpace) / allSpace);
                    log.debug("StorageUpgradeNotificationUtil", "usage.allSpace: %d, usage.usedSpace: %d, used percentage: %d",
                            new Object[] {allSpace, usedSpace, usedPercentage});
                    SharedPreferences preferences = context.getSharedPreferences("ch_prefs", 0);
                    long previousPlan = preferences.getLong("previous_plan", 0);
                    long previousPercentage = preferences.getLong("previous_percentage", 0);

                    // Resets all stored state in two cases: usage on the same plan fell under 80
                    // percent, or a stored non-zero plan is smaller than the new total, for
                    // example 1000 against 2000. Thresholds then start again on the new plan.
                    if ((previousPlan == allSpace && 80L > usedPercentage)
                            || (0 != previousPlan && previousPlan < allSpace)) {
                        notificationManager.cancelNotification(6563584);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.remove("previous_percentage");
                        editor.remove("previous_plan");
                        editor.remove("percentage_reduced");
                        editor.apply();
                    } else if (usedPercentage < previousPercentage && 80L < usedPercentage) {
                        notificationManager.cancelNotification(6563584);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("percentage_reduced", true);
                        editor.apply();
                    } else {
                        // After a drop was flagged, once usage climbs back to the stored threshold
                        // or above (for example stored 90, used 91), the flag is cleared and the
                        // same threshold is rewritten with the current plan.
                        if ((preferences.getBoolean("percentage_reduced", false) == true) && (0 != previousPercentage)) {
                            if (usedPercentage >= previousPercentage) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("percentage_reduced", false);
                                editor.apply();
                                savePreviousPlanAndPercentage(previousPercentage, allSpace, editor);
                            }
                        }
                    }

                    // Reads the preferences again because the branches above may have removed or
                    // changed keys; apply() updates the in-memory values at once, so this read
                    // sees them.
                    if (80L <= usedPercentage) {
                        SharedPreferences preferences1 = context.getSharedPreferences("ch_prefs", 0);
                        SharedPreferences.Editor editor1 = preferences1.edit();
                        long previousPlan1 = preferences1.getLong("previous_plan", 0);
                        long previousPercentage1 = preferences1.getLong("previous_percentage", 0);
                        // Nothing stored yet, so record whatever threshold current usage reaches.
                        if ((0 == previousPlan1 && 0 == previousPercentage1)) {
                            recordThresholdState(allSpace, usedPercentage, editor1);
                        } else if (forceCheck && (usedPercentage >= previousPercentage1)) {
                            recordThresholdState(allSpace, usedPercentage, editor1);
                        } else if (95L != previousPercentage1) {
                            if (80L == previousPercentage1) {
                                if (95L > usedPercentage) {
                                    previousPercentage1 = 90L;
                                } else {
                                    previousPercentage1 = 95L;
                                }
                            } else if (90L == previousPercentage1) {
                                previousPercentage1 = 95L;
                            }

                            // The next threshold is saved only when usage reaches it: stored 80
                            // and used 91 saves 90, while stored 90 and used 93 saves nothing.
                            if ((0 != previousPercentage1) && (usedPercentage >= previousPercentage1)) {
                                savePreviousPlanAndPercentage(previousPercentage1, allSpace, editor1);
                            }
                        }
                    }
                }
                // This observer answers one usage result: addObserver tells an observer at once,
                // so adding it again here would call it again without end.
                aUsage.removeObserver(this);
            }
        };
        // Runs only when the premiumCloudStorage feature is on and either the stored
        // dvAccountStatusCode differs from 4546 or the dvAccountStatusEnabled flag is off.
        // Otherwise no usage is requested and the stored state stays as it is.
        if ((4546 != apiConfigManager.context.getSharedPreferences("ch_prefs", 0).getInt("dvAccountStatusCode", 0)
                || !apiConfigManager.isFeatureEnabled("dvAccountStatusEnabled"))
                && featureManagerProvider.get().isEnabled("premiumCloudStorage")) {
            MultiActionHandler handler = new MultiActionHandler(this, 3);
            // The outcome reaches the observer above through onUsageChanged, not through a return
            // value of this method.
            usageHelper.updateUsage(usageObserver, handler);
        }
    }
}
