/*
 * Builds SimState receivers from four providers. Each get() call reads every provider once and
 * passes context, log, looper and intent filter factory to the constructor in that order. It
 * returns a new instance, and nothing is cached here.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimState_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<Looper> looperProvider;

  public final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  public SimState_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<Looper> looperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperProvider = looperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
  }

  @Override
  public Object get() {
    return new SimState(contextProvider.get(), logProvider.get(), looperProvider.get(), intentFilterFactoryProvider.get());
  }
}
