/*
 * Runs as a wakeful intent service that, when a client record exists and extra fields are present,
 * calls the daily update API for that client and reports the outcome through a progress notifier.
 * start posts the wakeful intent, and handleTask, the override of the base service's task hook,
 * does the work.
 */
package com.garvimex.base.update.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.ClientManager;
import com.garvimex.base.update.api.DailyUpdateApiClient;
import com.garvimex.base.update.api.DailyUpdateApiClientProvider;
import com.garvimex.base.update.data.model.ExtraFields;
import com.garvimex.base.update.events.ProgressNotifier;
import com.garvimex.registration.service.WakefulIntentService;

import java.util.Map;

/**
 * Updates the user properties of the current client when there are extra fields to report.
 */
public class UserPropertyUpdateService extends WakefulIntentService {
    /**
     * Uses WakefulBroadcastReceiver.startWakefulService so a wake lock is held while the service
     * starts; the intent carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserPropertyUpdateService.class);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }

    public UserPropertyUpdateService() {
        super(UserPropertyUpdateService.class.getSimpleName());
    }

    @Override
    public final void handleTask(Intent intent) {
        ClientManager clientManager = ClientManager.getInstance(this);
        Maybe<ClientInfo> maybeClientInfo = clientManager.getClientInfo();
        // With no registered client there is nothing to update, so it returns without a success or
        // failure notice.
        if(!maybeClientInfo.hasValue())
            return;

        Map<String,Object> userProperties = ExtraFields.getFields();
        // A null or empty field map also ends the task silently; only a non-empty map leads to the
        // network call.
        if(userProperties == null || userProperties.isEmpty())
            return;

        ProgressNotifier updateNotifier = new ProgressNotifier(this);

        try {
            DailyUpdateApiClient apiClient = new DailyUpdateApiClient(this);
            apiClient.fetchDailyUpdate(maybeClientInfo.getValue());
            updateNotifier.onSuccess();
        } catch (DailyUpdateApiClientProvider.Exception e) {
            // A failed API call goes to the bug tracker and becomes a failure notice instead of
            // propagating out of the service.
            BugTracker.report("Failed to update user properties",e);
            updateNotifier.onFailure();
        }
    }
}
