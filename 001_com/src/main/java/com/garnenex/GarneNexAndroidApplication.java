/*
 * Implements the base application's GCM registration hooks through Google Play services'
 * InstanceID API. Both public hooks do nothing unless Play services reports SUCCESS. Otherwise
 * they move the network call into an AsyncTask so it stays off the main thread. On registration,
 * the token fetched in the background is handed back on the main thread to the inherited
 * saveGcmId, and then a data update starts for registered devices. Unregistration deletes the
 * instance ID and logs any I/O failure.
 */
package com.garnenex;

import android.os.AsyncTask;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;
import com.garnenex.base.update.service.DataUpdateService;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;
import com.garnenex.setting.AppConfig;

import java.io.IOException;

/**
 * Application variant that registers for GCM through Google Play services.
 */
public class GarneNexAndroidApplication
extends GarneNexApplication {

    @Override
    @RequiresPermission("com.google.android.c2dm.permission.RECEIVE")
    public void registerForGcm(final boolean forceRegister) {
        if (isPlayServicesAvailable()) {
            registerInBackground();
        }
    }

    @Override
    @RequiresPermission("com.google.android.c2dm.permission.RECEIVE")
    public void unregisterFromGcm() {
        if (isPlayServicesAvailable()) {
            unregisterInBackground();
        }
    }

    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return requestToken();
            }

            @Override
            protected void onPostExecute(String token) {
                // onPostExecute runs on the main thread. An empty token from a failed request is
                // not saved, so the previously stored GCM id stays. The data update below is still
                // attempted.
                handleGcmToken(token);
                startDataUpdate();
            }
        }.execute(null, null, null);
    }

    private void unregisterInBackground() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                deleteInstanceId();
                return null;
            }
        }.execute();
    }

    private void handleGcmToken(final String token) {
        if (StringUtils.notEmpty(token)) {
            saveGcmId(token);
        }
    }

    private void startDataUpdate() {
        boolean registered = metadata.isRegistered();
        if (registered) {
            // Only devices already registered in the shared CoreMetadata start the data update
            // service after a token request.
            DataUpdateService.startWakeful(this, DataUpdateService.class);
        }
    }

    private String getSenderId() {
        String googleProjectNumber = AppConfig.getGcmSenderIds();

        return googleProjectNumber;
    }

    private InstanceID getInstanceId() {
        return InstanceID.getInstance(getApplicationContext());
    }

    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability availability =
                GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(this);
        // Any status other than SUCCESS counts as unavailable, so both registration paths silently
        // skip their background work.
        return result == ConnectionResult.SUCCESS;
    }



    private String requestToken() {
        String token;
        try {
            // The request uses the sender IDs from AppConfig with the "GCM" scope. This blocking
            // network call is only reached from doInBackground.
            token = getInstanceId()
                    .getToken(getSenderId(), "GCM");
        } catch (IOException e) {
            ErrorReporter2.getInstance().logError(
                    "IOException: did not register GCM", e);
            // The empty string marks failure; handleGcmToken checks for it and skips saving.
            token = "";
        }

        return token;
    }

    private void deleteInstanceId() {
        try {
            // A failure is logged and otherwise swallowed. The stored GCM id is not touched on
            // this path.
            getInstanceId().deleteInstanceID();
        } catch (IOException e) {
            ErrorReporter2.getInstance().logError(
                    "IOException: did not unregister GCM", e);
        }
    }


}
