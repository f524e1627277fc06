/*
 * Assembles a CloudSdkBackgroundManager from eight stored sources, resolving six of them at call
 * time and passing the other two as providers. Two sources are stored with concrete factory types
 * rather than as Provider. Because CloudSdkBackgroundTasks_Factory.get() builds a fresh object on
 * each call, every manager created here receives its own CloudSdkBackgroundTasks. The Singleton
 * scope metadata is not enforced inside this class, which keeps no instance.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager_Factory;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkBackgroundManager_Factory implements Factory {
  public final Provider contextProvider;

  public final Provider logProvider;

  /**
   * Passed through to the manager unresolved, together with secondDependencyProvider, so neither
   * dependency is built when the manager is.
   */
  public final Provider firstDependencyProvider;

  /**
   * Typed as the concrete tasks factory; its get() returns a new CloudSdkBackgroundTasks each time
   * and does not resolve that object's own deferred providers.
   */
  public final CloudSdkBackgroundTasks_Factory backgroundTasksProvider;

  public final Provider backgroundTaskFactoryAccessProvider;

  public final CapabilityManager_Factory capabilityManagerProvider;

  public final Provider configurationSdkProvider;

  public final Provider secondDependencyProvider;

  public CloudSdkBackgroundManager_Factory(Provider contextProvider, Provider logProvider,
      Provider firstDependencyProvider, CloudSdkBackgroundTasks_Factory backgroundTasksProvider,
      Provider backgroundTaskFactoryAccessProvider, CapabilityManager_Factory capabilityManagerProvider,
      Provider configurationSdkProvider, Provider secondDependencyProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.firstDependencyProvider = firstDependencyProvider;
    this.backgroundTasksProvider = backgroundTasksProvider;
    this.backgroundTaskFactoryAccessProvider = backgroundTaskFactoryAccessProvider;
    this.capabilityManagerProvider = capabilityManagerProvider;
    this.configurationSdkProvider = configurationSdkProvider;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // Resolution runs left to right. If any get() throws, the exception propagates and no manager
    // is created. The two unresolved providers sit in the third and last argument positions.
    return new CloudSdkBackgroundManager((Context) contextProvider.get(), (Log) logProvider.get(),
        firstDependencyProvider, (CloudSdkBackgroundTasks) backgroundTasksProvider.get(),
        (BackgroundTaskFactoryAccess) backgroundTaskFactoryAccessProvider.get(),
        (CapabilityManager) capabilityManagerProvider.get(), (ConfigurationSdk) configurationSdkProvider.get(),
        secondDependencyProvider);
  }
}
