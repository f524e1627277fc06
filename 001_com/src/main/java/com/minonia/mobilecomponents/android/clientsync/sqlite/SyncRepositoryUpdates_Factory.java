/*
 * Provides SyncRepositoryUpdates, built from a single Log taken from its provider. The singleton
 * scope appears only as metadata, and every get call constructs a separate instance.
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
public final class SyncRepositoryUpdates_Factory implements Factory<SyncRepositoryUpdates> {
  public final Provider<Log> logProvider;

  public SyncRepositoryUpdates_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public SyncRepositoryUpdates get() {
    return new SyncRepositoryUpdates(logProvider.get());
  }
}
