/*
 * Dagger factory that builds BatteryState objects from injected providers. Each get() call reads
 * every provider once and constructs a new BatteryState. The constructor stores values only;
 * receiver registration waits until listen2 is called.
 */
package com.minonia.android.networkmanager.transport.listeners;

import android.content.Context;

import com.minonia.android.di.ModelLibraryModule_ProvidesMainLooperFactory;
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatteryState_Factory implements Factory<BatteryState> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<BatterySettings> settingsProvider;

  public final Provider<android.os.Looper> mainLooperProvider;

  public final Provider<Build> buildProvider;

  // The looper provider comes first here, but get() passes it fourth, matching
  // BatteryState(context, log, settings, loop, build). Callers must follow this factory's own
  // parameter order.
  public BatteryState_Factory(Provider<android.os.Looper> mainLooperProvider,
      Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<BatterySettings> settingsProvider, Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.settingsProvider = settingsProvider;
    this.mainLooperProvider = mainLooperProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public BatteryState get() {
    // This creates a new object on every call; the Singleton scope is only recorded in the
    // annotations.
    return new BatteryState(contextProvider.get(), logProvider.get(), settingsProvider.get(), mainLooperProvider.get(), buildProvider.get());
  }
}
