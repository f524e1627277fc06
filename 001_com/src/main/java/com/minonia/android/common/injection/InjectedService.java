/*
 * Base service that fills its fields from the cloud SDK injector in onCreate. If injection throws,
 * it logs the failure when a log is already set, then stops itself.
 */
package com.minonia.android.common.injection;

import android.app.Service;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.cloud.sdk.di.CloudSdkInjector;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public abstract class InjectedService extends Service {

  @Inject Log log;

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      CloudSdkInjector.injectService(this);
    } catch (Exception e) {
      if (log != null) {
        ((LogImpl) log).error("InjectedService", "Failed to inject app", e);
      }
      stopForeground(true);
      stopSelf();
    }
  }
}
