/*
 * Creates a new CloudSdkBackUpWorker on each get(). Four of its stored providers are resolved at
 * call time and their values are passed in. The fifth is handed over unresolved, so the worker
 * decides when, and whether, to obtain that dependency.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CloudSdkBackUpWorker_Factory implements Factory {
  public final Provider contextProvider;

  public final Provider logProvider;

  /**
   * A DelegateFactory; its delegate must be set before get() on this factory runs, because the
   * SyncUtils value is resolved eagerly there.
   */
  public final DelegateFactory syncUtilsProvider;

  public final Provider backUpLauncherProvider;

  /**
   * Passed to the worker as a provider rather than a value, so it is not resolved while the worker
   * is being built.
   */
  public final Provider dependencyProvider;

  public CloudSdkBackUpWorker_Factory(Provider contextProvider, Provider logProvider,
      Provider backUpLauncherProvider, DelegateFactory syncUtilsProvider,
      Provider dependencyProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.backUpLauncherProvider = backUpLauncherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    return new CloudSdkBackUpWorker((Context) contextProvider.get(), (Log) logProvider.get(),
        (BackUpLauncher) backUpLauncherProvider.get(), (SyncUtils) syncUtilsProvider.get(), dependencyProvider);
  }
}
