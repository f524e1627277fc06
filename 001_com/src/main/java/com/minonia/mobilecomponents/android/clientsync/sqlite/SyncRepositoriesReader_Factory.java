/*
 * Supplies a SyncRepositoriesReader built from a Log provider and a
 * LocalRepositoryCacheMapper_Factory. Its scope metadata names javax.inject.Singleton, yet get
 * constructs a new reader on every call, so any single-instance behavior must come from whatever
 * wraps this factory.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.mapper.LocalRepositoryCacheMapper;
import com.minonia.mobilecomponents.android.clientsync.mapper.LocalRepositoryCacheMapper_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncRepositoriesReader_Factory implements Factory<SyncRepositoriesReader> {
  public final Provider<Log> logProvider;

  /**
   * Held as the concrete mapper factory type, not a Provider.
   */
  public final LocalRepositoryCacheMapper_Factory mapperProvider;

  public SyncRepositoriesReader_Factory(Provider<Log> logProvider,
      LocalRepositoryCacheMapper_Factory mapperProvider) {
    this.logProvider = logProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SyncRepositoriesReader get() {
    return new SyncRepositoriesReader(logProvider.get(), (LocalRepositoryCacheMapper) mapperProvider.get());
  }
}
