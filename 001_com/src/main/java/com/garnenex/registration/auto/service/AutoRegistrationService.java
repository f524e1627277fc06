/*
 * Runs device registration on the background worker thread of an intent service, handling one
 * intent at a time, and reports the outcome through a shared state store and a local broadcast.
 * onHandleIntent raises the registering flag and copies the stored email into the registration
 * before submitting it. When the response carries a device, it disables the password, records
 * usage, initialises the SDK, runs the daily update work with notifications switched off, and then
 * switches notifications back on. Bound clients can poll the registering flag through the binder.
 */
package com.garnenex.registration.auto.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.garnenex.alert.AppStoreVersionChecker;
import com.garnenex.alert.AppUpdateAlert;
import com.garnenex.alert.BarclaysUninstallAlert;
import com.garnenex.appinventory.job.AppInventoryJob;
import com.garnenex.backup.alert.BackupScheduler;
import com.garnenex.base.checkin.AlarmScheduler;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.UpdateProvider;
import com.garnenex.base.update.request.AppUpdate;
import com.garnenex.base.update.request.ConfigUpdate;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;
import com.garnenex.base.update.request.TenantIdContributor;
import com.garnenex.base.update.sync.UpdateSyncManager;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.provider.AppInfoProvider;
import com.garnenex.diagnostic.module.DiagnosticFeatureListener;
import com.garnenex.dm.alert.LostDeviceAlert;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.provider.MixpanelFeedbackProvider;
import com.garnenex.lean.data.provider.PreferenceRatingStateProvider;
import com.garnenex.lean.feedback.RatingPromptController;
import com.garnenex.registration.RegistrationManager;
import com.garnenex.registration.auto.state.RegistrationState;
import com.garnenex.registration.auto.state.store.AutoRegistrationState;
import com.garnenex.registration.auto.state.store.StateStoreImpl;
import com.garnenex.registration.metrics.MetricsReporter;
import com.garnenex.registration.status.RegistrationPreferences;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.tips.api.TipApiClientProvider;
import com.garnenex.tips.manager.TipManager;
import com.garvimex.GarviMexApi;

import java.util.Collections;
import java.util.Set;

public class AutoRegistrationService extends IntentService {

    /**
     * Gives the update sync one config update that contributes the tenant id, and no firmware or
     * app update handlers.
     */
    private final UpdateProvider updateCallbacks = new UpdateProvider() {
        @Override
        public Set<ConfigUpdate> getConfigUpdates() {
            return Collections.<ConfigUpdate>singleton(new TenantIdContributor());
        }

        @Override
        public Set<DeviceUpdateResponseHandler> getFirmwareUpdates() {
            return Collections.emptySet();
        }

        @Override
        public Set<AppUpdate> getAppUpdates() {
            return Collections.emptySet();
        }
    };
    /**
     * Binder handed to bound clients. It reads the service's volatile flag, so a client thread
     * sees the latest value written by the worker thread.
     */
    public class RegistrationBinder extends Binder {
        public boolean isRegistering() {
            return registering;
        }
    }

    private RegistrationBinder binder = new RegistrationBinder();
    /**
     * True while a registration attempt is running. It is volatile because the worker thread
     * writes it and binder callers read it from other threads.
     */
    private volatile boolean registering = false;

    public AutoRegistrationService() {
        // IntentService uses this name for its worker thread.
        super(AutoRegistrationService.class.getSimpleName());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance, so all bound clients read the same flag.
        return binder;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            registering = true;
            // Building this store sets the shared static state to IN_PROGRESS. Any other store
            // instance, such as the one the module builds for the screen, will then read that
            // value.
            AutoRegistrationState stateStore = new StateStoreImpl(RegistrationState.IN_PROGRESS);
            RegistrationManager registrationManager = RegistrationManager.create(this);

            // Copy email into registration.
            String email = CoreMetadata.getInstance(getApplicationContext()).getEmail();
            // Only a non-empty email overwrites the one already held in the registration.
            if (StringUtils.notEmpty(email)) {
                registrationManager.getRegistration().getUser().setEmail(email);
            }
            // A device value in the submit response counts as success; anything else is reported
            // as an error.
            if (registrationManager.submitRegistration().getDevice().hasValue()) {
                // Turn off password
                RegistrationPreferences.create(this).setPasswordEnabled(false);
                // Record usage to lean
                recordLeanUsage();
                // Initialize the SDK
                GarviMexInitializer.getInstance().initialize(this);
                // Now turn off all notifications
                GarviMexApi.getInstance(this).getAlertsApi().disableAllNotifications();
                // Now is the time to run the daily sync
                runDailyUpdates();

                // The flag is cleared before the state change and the broadcast, so a client
                // reacting to the result already sees registering as false.
                registering = false;
                stateStore.setState(RegistrationState.SUCCESS);
                // Initialize the SDK if it is not initialized yet
                if (!GarviMexInitializer.getInstance().isInitialized()) {
                    GarviMexInitializer.getInstance().initialize(this);
                }
                // Turns back on the notifications that were disabled before the daily updates ran.
                GarviMexApi.getInstance(this).getAlertsApi().enableAllNotifications();
                // Sent only within this process through the local broadcast manager. The action
                // string tells listeners success apart from the error action below.
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                        new Intent("com.garnenex.registration.auto.service.result.action.SUCCESS"));
            } else {
                registering = false;
                stateStore.setState(RegistrationState.ERROR);
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                        new Intent("com.garnenex.registration.auto.service.result.action.ERROR"));
            }
        } finally {
            // Runs after success, error or an exception, so the wakeful intent is always
            // completed.
            AutoRegistrationReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Builds the rating prompt controller from a rating state kept in a file-backed key-value
     * store and from an analytics-backed feedback provider, then records a prompt stamped with the
     * current time.
     */
    private void recordLeanUsage() {
        FileKeyValueDao keyValueDao = new FileKeyValueDao(this);
        PreferenceRatingStateProvider ratingStateProvider = new PreferenceRatingStateProvider(
                keyValueDao);
        AnalyticsTracker analytics = LeanServices.getAnalytics(this);
        MixpanelFeedbackProvider feedbackProvider = new MixpanelFeedbackProvider(analytics);
        RatingPromptController controller = new RatingPromptController(ratingStateProvider,
                feedbackProvider);
        controller.recordPromptAsync(System.currentTimeMillis());
    }

    /**
     * Runs the update sync first, then fetches a tip and schedules all alarms in every case.
     * Metrics upload, app inventory and the post-registration alerts run only when the stored
     * metadata marks the device as registered. The last_daily_update preference is written at the
     * end either way.
     */
    private void runDailyUpdates() {
        final UpdateSyncManager manager = UpdateSyncManager.create(this, updateCallbacks);
        manager.run();

        fetchTips();
        AlarmScheduler.scheduleAll(getApplicationContext());
        // Registration is read from the stored core metadata, not from the submit response.
        boolean registered = isRegistered();
        if (registered) {

            // Metrics are uploaded only when the support diagnostic feature is enabled.
            if (DiagnosticFeatureListener.isSupportEnabled(this)) {
                MetricsReporter.create(this).uploadInBackground();
            }

            AppInventoryJob.scheduleInventory(this, true);
            runPostRegistrationTasks();
        }

        // Stored as milliseconds since the epoch.
        new PreferenceHelper(this).setLong("last_daily_update", System.currentTimeMillis());
    }

    /**
     * Fetching is gated on the tips client feature. A tip API client exception is logged rather
     * than rethrown, so a failed fetch does not stop the daily updates that follow it.
     */
    private void fetchTips() {
        if (isTipsEnabled()) {
            try {
                TipManager tipManager = TipManager.create(this);
                tipManager.fetchAndStoreTip();
            } catch (TipApiClientProvider.Exception e) {
                ErrorReporter2.getInstance().logError("Failed to fetch tip on lazy registration", e);
            }
        }
    }

    private boolean isTipsEnabled() {
        return CoreDatabaseHelper.getInstance(this).getClientFeatureDao().isEnabled("tips");
    }

    private boolean isRegistered() {
        return CoreMetadata.getInstance(getApplicationContext()).isRegistered();
    }

    /**
     * Registers and refreshes the app update alert, the backup scheduler, the lost device alert
     * and the uninstall alert, in that order.
     */
    private void runPostRegistrationTasks() {
        startAlerts();
        new BackupScheduler(this).registerAndRefresh();
        new LostDeviceAlert(this).registerAndRefresh();
        startCoreAlerts();
    }

    private void startAlerts() {
        // The update alert is given an installed-app info provider and an app store version
        // checker.
        AppUpdateAlert updateAlert = new AppUpdateAlert(this, new AppInfoProvider(this),
                AppStoreVersionChecker.create(this));
        updateAlert.registerAndRefresh();
    }

    private void startCoreAlerts() {
        new BarclaysUninstallAlert(this, new AppInfoProvider(this)).registerAndRefresh();
    }
}
