/*
 * Creates a new BackupAdapter on each get() by resolving four providers in order: Context, Log,
 * LooperUtils and LocalBackupSessionFactory. A throwing provider stops construction, and the
 * providers after it are never called.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class BackupAdapter_Factory implements Factory {
  public final Provider contextProvider;

  public final Provider logProvider;

  public final Provider looperUtilsProvider;

  /**
   * The only typed provider here. The cast in get() still applies, because get() declares Object
   * as its return type.
   */
  public final Provider<LocalBackupSessionFactory> localBackupSessionFactoryProvider;

  public BackupAdapter_Factory(Provider contextProvider, Provider logProvider,
      Provider looperUtilsProvider, Provider<LocalBackupSessionFactory> localBackupSessionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.localBackupSessionFactoryProvider = localBackupSessionFactoryProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    return new BackupAdapter((Context) contextProvider.get(), (Log) logProvider.get(),
        (LooperUtils) looperUtilsProvider.get(),
        (LocalBackupSessionFactory) localBackupSessionFactoryProvider.get());
  }
}
