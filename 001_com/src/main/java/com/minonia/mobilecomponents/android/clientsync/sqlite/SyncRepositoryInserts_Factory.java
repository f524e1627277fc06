/*
 * Provides SyncRepositoryInserts, whose only dependency is a Log taken from its provider.
 * Singleton scope is recorded as metadata, while get itself returns a new instance each time it is
 * called.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncRepositoryInserts_Factory implements Factory<SyncRepositoryInserts> {
  public final Provider<Log> logProvider;

  public SyncRepositoryInserts_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public SyncRepositoryInserts get() {
    return new SyncRepositoryInserts(logProvider.get());
  }
}
