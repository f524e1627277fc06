/*
 * Dagger factory for BatteryState. It keeps one Provider for each constructor argument, and each
 * get() call pulls fresh values and constructs a new instance, with no caching of its own.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryState_Factory implements Factory<BatteryState> {
  public final Provider<Context> contextProvider;
  public final Provider<Log> logProvider;
  public final Provider<ApiConfigManager> apiConfigManagerProvider;
  public final Provider<Looper> looperProvider;

  public BatteryState_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Looper> looperProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.looperProvider = looperProvider;
  }

  @Override
  public BatteryState get() {
    // Arguments go in constructor order: context, log, config manager, looper.
    return new BatteryState(
        contextProvider.get(),
        logProvider.get(),
        apiConfigManagerProvider.get(),
        looperProvider.get());
  }
}
