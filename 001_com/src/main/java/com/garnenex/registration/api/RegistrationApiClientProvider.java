/*
 * Declares the registration server operations as a contract, so callers such as MetricsReporter
 * can take a substitute instead of the HTTP-backed RegistrationApiClient.
 */
package com.garnenex.registration.api;

import com.garnenex.registration.data.model.CarrierSelectionItem;
import com.garnenex.registration.data.model.DeviceResponse;
import com.garnenex.registration.data.model.Precheck;
import com.garnenex.registration.data.model.PrecheckResponse;
import com.garnenex.registration.data.model.Registration;
import com.garnenex.tips.upload.AnalyticsPayload;

import java.util.List;

public interface RegistrationApiClientProvider {

  /**
   * True means the payload was accepted, and MetricsReporter marks events synced only then.
   */
  boolean uploadMetrics(AnalyticsPayload analyticsPayload);

  List<CarrierSelectionItem> getCarrierSelections();

  /**
   * RegistrationApiClient never returns null here, and on failure returns a response with status
   * "failed".
   */
  PrecheckResponse precheck(Precheck precheck);

  DeviceResponse registerAccount(Registration registration);

  DeviceResponse reconnectAccount(Registration registration);

  boolean isTelemetryEnabled();

  class Exception extends java.lang.Exception {}
}
