/*
 * Supplies SimState objects to Dagger, each built from a Context, Log, main Looper,
 * IntentFilterFactory and Build, all fetched from their providers when get() runs. The factory
 * stores no SimState, so every get() constructs a new one; the Singleton scope and Named qualifier
 * appear only as metadata.
 */
package com.minonia.android.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.di.ModelLibraryModule_ProvidesMainLooperFactory;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SimState_Factory implements Factory<SimState> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<Looper> mainLooperProvider;

  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  public final Provider<Build> buildProvider;

  /**
   * The looper provider comes first here, unlike the field order, so callers must pass the
   * providers in this parameter order.
   */
  public SimState_Factory(Provider<Looper> mainLooperProvider,
      Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.mainLooperProvider = mainLooperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public SimState get() {
    // The looper is fetched before any of the other four providers is asked.
    Looper looper = mainLooperProvider.get();
    return new SimState(contextProvider.get(), logProvider.get(), looper, intentFilterFactoryProvider.get(), buildProvider.get());
  }
}
