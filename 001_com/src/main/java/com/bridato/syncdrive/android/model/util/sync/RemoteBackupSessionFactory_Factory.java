/*
 * Builds a RemoteBackupSessionFactory and passes both providers through unresolved, so
 * MessageUtils and Log are first obtained when that factory creates a session, not here. Each
 * get() returns a new factory.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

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
    return new RemoteBackupSessionFactory(messageUtilsProvider, logProvider);
  }
}
