/*
 * Creates CloudSdkBackgroundTasks objects. It resolves only the Log provider at call time and
 * hands the other four sources over as providers. The tasks object can therefore obtain a new
 * CloudSdkBackupScheduler from the scheduler factory whenever it calls that factory's get().
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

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
public final class CloudSdkBackgroundTasks_Factory implements Factory {
  public final Provider logProvider;

  /**
   * A DelegateFactory passed on unresolved. Its delegate only has to be set before the tasks
   * object itself calls get(), not before this factory's get().
   */
  public final DelegateFactory firstDependencyProvider;

  public final Provider secondDependencyProvider;

  public final CloudSdkBackupScheduler_Factory backupSchedulerProvider;

  public final Provider thirdDependencyProvider;

  public CloudSdkBackgroundTasks_Factory(Provider logProvider, DelegateFactory firstDependencyProvider,
      Provider secondDependencyProvider, CloudSdkBackupScheduler_Factory backupSchedulerProvider,
      Provider thirdDependencyProvider) {
    this.logProvider = logProvider;
    this.firstDependencyProvider = firstDependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
    this.backupSchedulerProvider = backupSchedulerProvider;
    this.thirdDependencyProvider = thirdDependencyProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // Log is the only value resolved here. The scheduler factory itself is passed, so scheduler
    // construction, and its own Log and DebugProperties lookups, happen later.
    return new CloudSdkBackgroundTasks((Log) logProvider.get(), firstDependencyProvider, secondDependencyProvider,
        backupSchedulerProvider, thirdDependencyProvider);
  }
}
