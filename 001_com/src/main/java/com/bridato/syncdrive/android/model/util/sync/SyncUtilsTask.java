/*
 * Runs the pre-sync check in the background and reports through a GUI callback whether a sync is
 * needed. The shared SyncState is marked running while the task works and is cleared on cancel, on
 * auth failure and in onPostExecute. The task can first make sure the app has a token and a
 * location URI. It then waits for the local media scan and skips the check while the
 * remind-me-later quiet period lasts.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public class SyncUtilsTask extends AsyncTask<Void, Integer, Boolean> {

    public final boolean authenticateFirst;
    public final AuthenticationManager authenticationManager;
    public final ApiConfigManager configManager;
    public final ApiConfigUpdater configUpdater;
    public final PreferencesEndPoint preferencesEndPoint;
    public SyncServiceChecker serviceChecker;
    public AbstractGuiCallback<Boolean> callback;
    public final SyncState syncState;

    public SyncUtilsTask(Log log, SyncServiceChecker syncServiceHelper, PreferencesEndPoint preferencesEndPoint,
                         ApiConfigUpdater apiConfigUpdater, ApiConfigManager configManager,
                         AuthenticationManager authenticationManager,
                         SyncState syncState, LooperUtils looperUtils,
                         AbstractGuiCallback<Boolean> callback, boolean authenticateFirst) {
        super(log, looperUtils);
        this.serviceChecker = syncServiceHelper;
        this.preferencesEndPoint = preferencesEndPoint;
        this.configUpdater = apiConfigUpdater;
        this.configManager = configManager;
        this.authenticationManager = authenticationManager;
        this.syncState = syncState;
        // Each new task clears any earlier user cancellation in the shared SyncState as soon as it
        // is built, before it runs.
        this.syncState.setCancelledByUser(false);
        this.callback = callback;
        this.authenticateFirst = authenticateFirst;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        syncState.setRunning(true);
        if (authenticateFirst) {
            try {
                // On auth failure the task returns false at once, without waiting for the media
                // scan.
                ensureInitialAuth();
            } catch (ModelException e) {
                e.printStackTrace();
                syncState.setRunning(false);
                return false;
            }
        }
        log.debug("SyncUtilsTask", "before wait", new Object[0]);
        // Blocks this background thread until LocalMediaScanner reports that the scan has
        // finished.
        LocalMediaScanner.waitForScanFinished();
        log.debug("SyncUtilsTask", "after wait", new Object[0]);
        // Math.abs makes a stamp in the future count like one in the past; with the default 0 when
        // no stamp is stored, pastTime is the whole epoch time, so the check runs.
        long pastTime = Math.abs(System.currentTimeMillis() -
                preferencesEndPoint.getLong("remind_me_later_time_stamp", 0L));
        // Example: a 24-hour interval gives 86,400,000 ms, and a stamp set 10 hours ago gives
        // 36,000,000 ms, which is below it, so the check is skipped, the log shows 0.42 days and
        // the task returns false.
        if (pastTime < configManager.sncConfigProvider.getCore().getRemindMeLaterIntervalHours() * 3600000L) {
            double dayTime = (double) pastTime / (1000.0 * 60.0 * 60.0 * 24.0);
            log.debug("SyncUtilsTask", "still in silent mode for remind me later, do nothing for media, "
                    + "past day: %.2fdays", dayTime);
        } else {
            try {
                // Only this branch can return true; any exception from the check is logged and
                // becomes false.
                return serviceChecker.checkSyncNeeded();
            } catch (Exception e) {
                log.error("SyncUtilsTask", e.getMessage(), e, new Object[0]);
            }
        }
        return false;
    }

    /**
     * Clears the running flag that doInBackground set when the task is cancelled.
     */
    @Override public void onCancelled() {
        syncState.setRunning(false);
    }

    /**
     * verifies if the app is authenticated, locationUrl is set etc.
     * throws ModelException in case of errors
     */
    public final void ensureInitialAuth() throws ModelException {
        // The URI is read before the config download, so the reload below happens only if it was
        // empty beforehand; downloadConfig(true) runs in every case.
        String locationUri = configManager.getLocationUri();
        configUpdater.downloadConfig(true);
        if (TextUtils.isEmpty(locationUri)) {
            configUpdater.reloadConfig();
            boolean authenticated = authenticationManager.getDefaultAuthenticationToken() != null;
            locationUri = configManager.getLocationUri();
            // After the reload, both a default token and a non-empty location URI are required; if
            // either is missing, a ModelException is thrown.
            if (!authenticated || TextUtils.isEmpty(locationUri)) {
                throw new ModelException("err_illegalargument",
                        "Initial auth did not succeed or did not return a location.uri");
            }
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        syncState.setRunning(false);
        callback.onSuccess(result);
    }
}
