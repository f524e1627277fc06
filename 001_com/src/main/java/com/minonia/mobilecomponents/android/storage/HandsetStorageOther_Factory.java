/*
 * Dagger factory that builds a new HandsetStorageOther on each get() call from four providers for
 * log, environment, context and storage manager. The constructor takes the storage manager
 * provider first. get() passes the four values in the order the HandsetStorageOther constructor
 * expects: log, environment, context, then storage manager. The factory has no create() method, so
 * instances are built through the constructor.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;
import android.os.storage.StorageManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageOther_Factory implements Factory<HandsetStorageOther> {
  public final Provider<Log> logProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<Context> contextProvider;

  public final javax.inject.Provider<StorageManager> storageManagerProvider;

  /**
   * The storage manager provider comes first here, although it is stored and passed last.
   */
  public HandsetStorageOther_Factory(javax.inject.Provider<StorageManager> storageManagerProvider,
      Provider<Log> logProvider, Provider<Environment> environmentProvider,
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public HandsetStorageOther get() {
    return new HandsetStorageOther(logProvider.get(), environmentProvider.get(), contextProvider.get(), storageManagerProvider.get());
  }
}
