/*
 * Sends a daily update request for the client and records whether it worked as a device event. The
 * job goes on only when a client id is stored and the merged common and platform fields are not
 * empty. It returns Success even after a failed request, so a failure shows up only as a
 * UserPropertyUpdateFailedEvent, not as a WorkManager retry.
 */
package com.garvimex.base.update.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.base.update.api.DailyUpdateApiClient;
import com.garvimex.base.update.api.DailyUpdateApiClientProvider;
import com.garvimex.base.update.data.model.UpdateModels;
import com.garvimex.base.update.helper.DeviceEventReporter;
import com.garvimex.base.update.helper.UserPropertyEventReporter;
import com.garvimex.registration.job.RegisteredJobWM;

import java.util.HashMap;
import java.util.Map;

public class UserPropertyUpdateJob extends RegisteredJobWM {

    public LogHelper log = new LogHelper(UserPropertyUpdateJob.class);

    public UserPropertyUpdateJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result runJob() {
        log.debug("Starting UserPropertyUpdateJob");

        CredentialsManager credentialsManager = CredentialsManager.create(getApplicationContext());
        // ClientInfo is built from the stored app info only when a client id is present; otherwise
        // nothing is sent.
        Maybe<ClientInfo> clientInfoMaybe = credentialsManager.getClientId().hasValue()
                ? Maybe.just(ClientInfo.create(credentialsManager.appInfo))
                : Maybe.nothing();

        if (clientInfoMaybe.hasValue()) {
            final Map<String, Object> fields = new HashMap<>();
            // platformFields is added second, so its value wins for any key both maps share; the
            // merged map only decides whether to continue.
            fields.putAll(UpdateModels.commonFields);
            fields.putAll(UpdateModels.platformFields);

            //abort if nothing to update
            if (!fields.isEmpty()) {
                DeviceEventReporter deviceEventReporter = new UserPropertyEventReporter(getApplicationContext());
                try {
                    new DailyUpdateApiClient(getApplicationContext())
                            .fetchDailyUpdate(clientInfoMaybe.getValue());
                    deviceEventReporter.reportEvent("UserPropertyUpdateEvent");
                } catch (DailyUpdateApiClientProvider.Exception e) {
                    BugTracker.report("Failed to update user properties", e);
                    deviceEventReporter.reportEvent("UserPropertyUpdateFailedEvent");
                }
            }
        }

        return new ListenableWorker.Result.Success();
    }
}
