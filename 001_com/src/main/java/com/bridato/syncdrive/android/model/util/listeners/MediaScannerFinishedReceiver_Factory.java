/*
 * Builds MediaScannerFinishedReceiver instances from four injected providers. Each get() call asks
 * every provider for a value once and passes the values in the constructor's order: context, log,
 * looper and intent filter factory. It returns a new receiver each time, and this class itself
 * does not cache the result.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaScannerFinishedReceiver_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<Looper> looperProvider;

  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  public MediaScannerFinishedReceiver_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<Looper> looperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperProvider = looperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
  }

  @Override
  public Object get() {
    return new MediaScannerFinishedReceiver(contextProvider.get(), logProvider.get(), looperProvider.get(), intentFilterFactoryProvider.get());
  }
}
