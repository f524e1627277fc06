package com.garvimex.service;

import com.garvimex.base.data.dao.KeyValueDao;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.GarviMexApi;
import com.garvimex.GarviMexApiImpl;
import com.garvimex.alerts.AlertRegistration;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.appinventory.controller.AppInventoryController;
import com.garvimex.base.data.model.ClientInfo;
import com.garvimex.base.data.model.ClientManager;
import com.garvimex.base.data.netstats.buckets.BucketFile;
import com.garvimex.base.data.netstats.storage.NetStatsStore;
import com.garvimex.base.data.storage.FileKeyValueStore;
import com.garvimex.base.update.api.DailyUpdateApiClient;
import com.garvimex.base.update.api.DailyUpdateApiClientProvider;
import com.garvimex.base.update.data.model.DailyUpdateResponse;
import com.garvimex.base.update.events.EventSnapshotter;
import com.garvimex.base.update.events.UpdateEventReporter;
import com.garvimex.base.update.controller.DailyUpdateController;
import com.garvimex.base.update.service.UploadService;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class DailyHeartBeatService extends ScheduledIntentService {
   private static final LogHelper log = new LogHelper(DailyHeartBeatService.class.getSimpleName());

   public DailyHeartBeatService() {
      super(DailyHeartBeatService.class.getName(), "daily_heartbeat_monitoring");
   }

   @Override
   public void doTask(Intent intent) {
      try {
         Context context = this;

         // 32 days back: 32*24*60*60 = 2,764,800, times 1000L = 2,764,800,000 ms. The long literal
         // keeps the product from overflowing int, whose maximum is 2,147,483,647.
         long cutoff = System.currentTimeMillis() - 32 * 24 * 60 * 60 * 1000L;
         try {
            NetStatsStore netStatsStore = NetStatsStore.create(context);
            // A pruning failure is only logged, and the rest of the heartbeat still runs.
            BucketFile.compactBefore(netStatsStore.file, cutoff);
         } catch (IOException e) {
            log.error("Error pruning app data usage", e);
         }

         AppInventoryController.create(context).scan(null, true);

         DailyUpdateController updateManager = new DailyUpdateController(context);
         // The daily update and the alert refresh need an API key. Without one, only the snapshot
         // and upload below run.
         if (ClientManager.getInstance(updateManager.context).hasApiKey()) {
            DailyUpdateController.LOG.debug("Starting daily update!");
            UpdateEventReporter reporter = new UpdateEventReporter(updateManager.context);
            DailyUpdateApiClientProvider apiClient = new DailyUpdateApiClient(updateManager.context);
            ClientManager settings = ClientManager.getInstance(updateManager.context);
            Maybe<ClientInfo> clientInfo = settings.getClientInfo();
            if (clientInfo.hasValue()) {
               try {
                  DailyUpdateResponse response = apiClient.fetchDailyUpdate(clientInfo.getValue());
                  try {
                     DataModelProvider dataModelProvider = new DataModelProvider(new KeyValueDao(
                           updateManager.context));
                     // A null response or a null model list stores an empty list.
                     List models =
                           (response == null || response.models == null) ? Collections
                                 .emptyList() : response.models;
                     dataModelProvider.setDataModels(models);
                  } catch (RuntimeException e) {
                     // A storage failure is reported, but the update still counts as done.
                     BugTracker.report(e);
                  }
                  reporter.reportUpdate();
                  DailyUpdateController.LOG.debug("Daily update complete");
               } catch (DailyUpdateApiClientProvider.Exception e) {
                  BugTracker.report("Daily update failed", e);
                  reporter.reportUpdateFailed();
               }
            }
            GarviMexApi api = GarviMexApi.getInstance(updateManager.context.getApplicationContext());
            if (api instanceof GarviMexApiImpl) {
               GarviMexApiImpl pgApi = (GarviMexApiImpl) api;
               // Daily alerts are refreshed even when client info is missing or the update failed.
               for (AlertRegistration registration : pgApi.alertRegistry.controllersForUpdatePeriod
                     (AlertRegistration.AutoUpdatePeriod.DAILY)) {
                  registration.update(updateManager.context);
               }
            }
         }
      } catch (Exception e) {
         // Any exception is logged here so that the snapshot and upload below always run.
         log.error("Exception thrown during daily heartbeat", e);
      }
      // Exceptions from these two calls are not caught.
      EventSnapshotter.takeSnapshot(this);
      UploadService.startUpload(this, false);
   }

}
