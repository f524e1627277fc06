/*
 * Gathers injected providers for a Context, a Log, looper utilities and a local backup session
 * factory, and keeps them as public final fields without resolving any. Because only providers are
 * held, building this class creates none of those dependencies; each is produced only when some
 * holder calls get() on its field.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class BackupAdapterFactory {
  public final Provider<Context> contextProvider;
  public final Provider<Log> logProvider;
  public final Provider<LooperUtils> looperUtilsProvider;
  public final Provider<LocalBackupSessionFactory> localBackupSessionFactoryProvider;

  @Inject
  public BackupAdapterFactory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<LocalBackupSessionFactory> localBackupSessionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.localBackupSessionFactoryProvider = localBackupSessionFactoryProvider;
  }
}
