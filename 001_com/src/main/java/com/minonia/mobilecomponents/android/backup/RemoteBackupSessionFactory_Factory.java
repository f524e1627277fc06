/*
 * Dagger Factory that stores the two providers and builds a new RemoteBackupSessionFactory on
 * every get() call, with no caching, so each caller receives its own instance holding the same
 * providers.
 */
package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RemoteBackupSessionFactory_Factory implements Factory<RemoteBackupSessionFactory> {
  public final Provider<MessageUtils> messageUtilsProvider;

  public final Provider<Log> logProvider;

  public RemoteBackupSessionFactory_Factory(
      Provider<MessageUtils> messageUtilsProvider, Provider<Log> logProvider) {
    this.messageUtilsProvider = messageUtilsProvider;
    this.logProvider = logProvider;
  }

  @Override
  public RemoteBackupSessionFactory get() {
    // The providers are passed through unresolved; their values are fetched only when
    // LocalBackupSession builds a session.
    return new RemoteBackupSessionFactory(messageUtilsProvider, logProvider);
  }
}
