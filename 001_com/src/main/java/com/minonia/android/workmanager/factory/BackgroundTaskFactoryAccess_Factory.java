/*
 * Constructs BackgroundTaskFactoryAccess objects for Dagger, passing them a Log and a
 * BackgroundTaskFactory fetched from their providers on each get(). The recorded Singleton scope
 * is metadata only and does not make get() reuse an instance. If the log provider fails, the task
 * factory provider is never asked.
 */
package com.minonia.android.workmanager.factory;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackgroundTaskFactoryAccess_Factory implements Factory<BackgroundTaskFactoryAccess> {
  public final Provider<Log> logProvider;

  public final Provider<BackgroundTaskFactory> backgroundTaskFactoryProvider;

  public BackgroundTaskFactoryAccess_Factory(Provider<Log> logProvider,
      Provider<BackgroundTaskFactory> backgroundTaskFactoryProvider) {
    this.logProvider = logProvider;
    this.backgroundTaskFactoryProvider = backgroundTaskFactoryProvider;
  }

  @Override
  public BackgroundTaskFactoryAccess get() {
    return new BackgroundTaskFactoryAccess(logProvider.get(), backgroundTaskFactoryProvider.get());
  }
}
