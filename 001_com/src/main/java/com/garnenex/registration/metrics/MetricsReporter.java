/*
 * Sends pending device events to the server together with device diagnostics, and on success marks
 * them synced and prunes stale ones. create wires the database-backed store, the HTTP client and
 * the diagnostics, while the constructor accepts substitutes. upload keeps the batch it read in
 * the events field so that flushEvents marks exactly that batch. uploadInBackground runs the same
 * upload on a ParallelAsyncTask.
 */
package com.garnenex.registration.metrics;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.DeviceEventRepository;
import com.garnenex.base.data.model.DeviceEvent;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.diagnostic.data.device.DeviceDiagnostics;
import com.garnenex.registration.api.RegistrationApiClient;
import com.garnenex.registration.api.RegistrationApiClientProvider;
import com.garnenex.tips.upload.AnalyticsPayload;

import java.util.List;


public class MetricsReporter {

  private DeviceEventRepository store;
  private RegistrationApiClientProvider apiClient;
  private DeviceDiagnostics deviceInfo;
  /**
   * Holds the batch read by the latest upload and is used again by flushEvents.
   */
  private List<DeviceEvent> events;

  public static MetricsReporter create(Context context) {
    return new MetricsReporter(
        CoreDatabaseHelper.getInstance(context).getDeviceEventStore(),
        new RegistrationApiClient(context),
        new DeviceDiagnostics(context));
  }

  public MetricsReporter(
      DeviceEventRepository store,
      RegistrationApiClientProvider apiClient,
      DeviceDiagnostics deviceInfo) {
    this.store = store;
    this.apiClient = apiClient;
    this.deviceInfo = deviceInfo;
  }

  public void upload() {
    try {
      events = store.getEventsToSync();
      AnalyticsPayload analyticsPayload = new AnalyticsPayload(events,deviceInfo.getDeviceInfo());

      // When uploadMetrics returns false, the events stay unsynced and are read again on the next
      // upload.
      if (apiClient.uploadMetrics(analyticsPayload)) {
        flushEvents();
      }
    } catch (RuntimeException e) {
      // An error while building or sending the payload is logged and swallowed, and the stored
      // events stay untouched.
      ErrorReporter2.getInstance().logError("Failed to update server with metrics", e);
    }
  }

  public void uploadInBackground() {
    // executeInParallel runs the upload off the calling thread; RuntimeExceptions are already
    // handled inside upload.
    new ParallelAsyncTask<Void, Void, Void>() {

      @Override
      protected Void doInBackground(Void... params) {
        upload();
        return null;
      }
    }.executeInParallel();
  }

  private void flushEvents() {
    if (store != null) {
      // Only the batch sent in this upload is marked, so events stored after getEventsToSync stay
      // pending.
      store.markSynced(events);
      store.deleteStaleEvents();
    }
  }
}
