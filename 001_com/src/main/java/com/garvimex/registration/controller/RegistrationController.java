/*
 * Registers the device once, then starts background work. registerClient returns early when an API
 * key is already stored. Otherwise it calls the registration client and stores the returned key
 * and group under a lock. On success it sets a shared-preferences flag and schedules a heartbeat
 * job and a user property update. RegistrationTask runs this from a ParallelAsyncTask.
 */
package com.garvimex.registration.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.preference.PreferenceManager;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.base.update.job.UserPropertyUpdateScheduler;
import com.garvimex.job.ImmediateDailyJob;
import com.garvimex.registration.api.RegistrationApi;
import com.garvimex.registration.api.RegistrationApiClient;
import com.garvimex.registration.data.model.RegistrationResponse;

import java.lang.ref.WeakReference;
import android.database.SQLException;
import java.util.concurrent.TimeUnit;

public final class RegistrationController {

    /**
     * Tests can pass other implementations here. However, registerClient casts registrationApi to
     * RegistrationApiClient and scheduler to ImmediateHeartbeatScheduler, so any other type fails
     * there with a ClassCastException.
     */
    @VisibleForTesting
    public RegistrationController(RegistrationApi registrationApi,
                                  CredentialsManager settings,
                                  HeartbeatScheduler scheduler) {
        this.registrationApi = registrationApi;
        this.settings = settings;
        this.scheduler = scheduler;
    }

    public RegistrationApi registrationApi;
    public CredentialsManager settings;
    public HeartbeatScheduler scheduler;

    public final boolean storeCredentials(RegistrationResponse registrationResponse) {
        // Locking on the settings object keeps two storeCredentials calls on the same store from
        // interleaving their key and group writes.
        synchronized (settings) {
            try {
                // A null response or an empty apiKey stores nothing and returns false; the group
                // is written only after the key.
                if (registrationResponse != null && !StringUtils.isEmpty(registrationResponse.apiKey)) {
                    settings.setValue("api_key", registrationResponse.apiKey, false);
                    settings.trySetValue("group_id", registrationResponse.group, true);
                    return true;
                } else {
                    return false;
                }
            } catch (SQLException e) {
                return false;
            }
        }
    }


    public final boolean registerClient(@NonNull ClientInfo clientInfo) {
        // check if there is been an api key that was created in the past
        if (settings.hasApiKey()) {
            return true;
        }

        RegistrationApiClient client = (RegistrationApiClient) registrationApi;
        // The request finishes before this returns. A network or server failure gives an empty
        // Maybe, so isSuccessful is false and nothing is scheduled.
        Maybe<RegistrationResponse> response = client.register(clientInfo);
        boolean isSuccessful = response.hasValue() && storeCredentials(response.getValue());

        if (isSuccessful) {
            // GarviMexSdkGateway turns monitoring and metric collection on only once this is set.
            PreferenceManager.getDefaultSharedPreferences(((ImmediateHeartbeatScheduler) scheduler).context)
                    .edit().putBoolean("CLIENT_ID_SENT_TO_SERVER_CORE", true).apply();
            ((ImmediateHeartbeatScheduler) scheduler).scheduleHeartbeat();
            // All follow-up steps run only after credentials are stored. A later call then finds
            // the key, returns early and schedules nothing again.
            UserPropertyUpdateScheduler.scheduleUserPropertyUpdate(((ImmediateHeartbeatScheduler) scheduler).context);
        }

        return isSuccessful;
    }

    public static final class RegistrationTask extends ParallelAsyncTask<ClientInfo, Void, Void> {
        /**
         * A weak reference lets the controller be collected while the task is pending; in that
         * case the task does nothing.
         */
        public final WeakReference<RegistrationController> controllerRef;

        public RegistrationTask(RegistrationController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public final Void doInBackground(ClientInfo[] clientInfo) {
            // Only the first ClientInfo is used and the boolean result is dropped; an empty array
            // throws.
            final RegistrationController controller = controllerRef.get();
            if (controller != null) {
                controller.registerClient(clientInfo[0]);
            }
            return null;
        }
    }

    public interface HeartbeatScheduler {

    }

    public static final class ImmediateHeartbeatScheduler implements HeartbeatScheduler {
        public Context context;

        public ImmediateHeartbeatScheduler(Context context) {
            this.context = context;
        }

        public final void scheduleHeartbeat() {
            final OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ImmediateDailyJob.class)
                    .addTag("immediate_heartbeat_tag")
                    .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 1000, TimeUnit.MILLISECONDS)
                    .build();

            // Unique work with REPLACE means that scheduling again while a heartbeat is pending
            // replaces it rather than adding a second one.
            WorkManagerImpl.getInstance(context).enqueueUniqueWork("immediate_heartbeat_tag", ExistingWorkPolicy.REPLACE, workRequest);
        }
    }
}
