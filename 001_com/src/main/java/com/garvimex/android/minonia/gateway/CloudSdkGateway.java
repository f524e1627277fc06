/*
 * Gateway around a CloudSdk with methods to initialize it with an instance, register a
 * ScanningObserver, and start a scan.
 */
package com.garvimex.android.minonia.gateway;

import com.minonia.android.cloud.sdk.CloudSdk;
import com.minonia.android.cloud.sdk.scan.ScanningObserver;

import org.jetbrains.annotations.NotNull;

public interface CloudSdkGateway {

  void registerScanObserver(@NotNull ScanningObserver scanningObserver);
  void initCloudSdk(@NotNull CloudSdk cloudSDK);
  void startScan();
}
