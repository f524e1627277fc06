/*
 * Runs the once-a-day refresh: when an API key is stored, it sends the client info to the server,
 * saves the returned data models and reports a success or failure event. Afterwards it updates
 * every alert registration with a daily period, provided the API instance is GarviMexApiImpl.
 * State changes only through CredentialsManager, the key-value store behind DataModelProvider and
 * the alert registrations; the controller holds nothing but its context.
 */
package com.garvimex.base.update.controller;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.GarviMexApi;
import com.garvimex.GarviMexApiImpl;
import com.garvimex.alerts.AlertRegistration;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.CredentialsManager;
import com.garvimex.base.update.api.DailyUpdateApiClient;
import com.garvimex.base.update.api.DailyUpdateApiClientProvider;
import com.garvimex.base.update.data.model.DailyUpdateResponse;
import com.garvimex.base.update.helper.DefaultEventReporter;
import com.garvimex.base.update.helper.DeviceEventReporter;

import java.util.Collections;

import org.json.JSONException;

@SuppressWarnings({"CanBeFinal"})
public final class DailyUpdateController {

    public static final LogHelper LOG = new LogHelper("a");
    public Context context;

    public DailyUpdateController(Context context) {
        this.context = context;
    }

    // fetchDailyUpdate returns its result directly, so this method waits for the whole network
    // round trip before going on.
    public final void runDailyUpdate() {
        final CredentialsManager credentialsManager = CredentialsManager.create(context);
        // Without an API key nothing runs, not even the daily alert updates further down.
        if (!credentialsManager.hasApiKey()) {
            return;
        }

        LOG.debug("Starting daily update!");
        final DeviceEventReporter eventReporter = new DefaultEventReporter(context);
        final DailyUpdateApiClient apiClient = new DailyUpdateApiClient(context);
        final CredentialsManager credentialsManager2 = CredentialsManager.create(context);
        final Maybe<ClientInfo> clientInfoMaybe;
        // With no client id no request is sent and neither event is reported; control goes
        // straight to the alert updates.
        if (credentialsManager2.getClientId().hasValue()) {
            clientInfoMaybe = Maybe.just(ClientInfo.create(credentialsManager2.appInfo));
        } else {
            clientInfoMaybe = Maybe.nothing();
        }
        if (clientInfoMaybe.hasValue()) {
            try {
                final DailyUpdateResponse updateResponse = apiClient.fetchDailyUpdate(clientInfoMaybe.getValue());
                try {
                    final DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(context));
                    // A null response or a null model list is stored as an empty list.
                    dataModelProvider.setDataModels(updateResponse != null && updateResponse.models != null ? updateResponse.models : Collections.<DataModelProvider.DataModelRecord>emptyList());
                } catch (RuntimeException e) {
                    // A failure while storing models is reported, but the success event below is
                    // still sent.
                    BugTracker.report(e);
                }
                eventReporter.reportEvent("DeviceUpdateEvent");
                LOG.debug("Daily update complete");
            } catch (DailyUpdateApiClientProvider.Exception e) {
                BugTracker.report("Daily update failed", e);
                eventReporter.reportEvent("DeviceUpdateFailedEvent");
            }
        }

        // Daily alert updates run whatever the fetch outcome, but only when the instance is
        // GarviMexApiImpl.
        final GarviMexApi garviMexApi = GarviMexApi.getInstance(context.getApplicationContext());
        if ((garviMexApi instanceof GarviMexApiImpl)) {
            for (AlertRegistration alertRegistration : ((GarviMexApiImpl) garviMexApi).alertRegistry.controllersForUpdatePeriod(AlertRegistration.AutoUpdatePeriod.DAILY)) {
                alertRegistration.update(context);
            }
        }
    }

}
