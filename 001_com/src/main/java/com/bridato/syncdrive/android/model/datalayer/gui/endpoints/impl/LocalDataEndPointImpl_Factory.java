/*
 * Dagger factory that builds a new LocalDataEndPointImpl on each get(). It resolves the log,
 * background task handler factory and preference manager providers at that moment and passes them
 * in that constructor order. It returns Object because it implements the raw Factory type, so
 * callers cast the result.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.gui.description.local.BackgroundLocalTaskHandlerFactory;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalDataEndPointImpl_Factory implements Factory {
  public final Provider<Log> logProvider;
  public final Provider<BackgroundLocalTaskHandlerFactory> backgroundTaskHandlerFactoryProvider;
  public final Provider<PreferenceManager> preferenceManagerProvider;

  public LocalDataEndPointImpl_Factory(Provider<Log> logProvider,
      Provider<BackgroundLocalTaskHandlerFactory> backgroundTaskHandlerFactoryProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.logProvider = logProvider;
    this.backgroundTaskHandlerFactoryProvider = backgroundTaskHandlerFactoryProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so each call yields a fresh instance.
    return new LocalDataEndPointImpl(
        logProvider.get(),
        backgroundTaskHandlerFactoryProvider.get(),
        preferenceManagerProvider.get());
  }
}
