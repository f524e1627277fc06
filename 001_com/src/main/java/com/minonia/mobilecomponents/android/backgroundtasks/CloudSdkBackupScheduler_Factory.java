/*
 * Creates CloudSdkBackupScheduler objects. Log and DebugProperties are resolved at call time,
 * while two DelegateFactory sources go to the scheduler unresolved. The scheduler can therefore be
 * built before those delegates are assigned, as long as it resolves them only after wiring has
 * finished.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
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
public final class CloudSdkBackupScheduler_Factory implements Factory {
  public final Provider logProvider;

  public final DelegateFactory firstDependencyProvider;

  public final DelegateFactory secondDependencyProvider;

  public final Provider debugPropertiesProvider;

  /**
   * Takes the two delegate sources first and Log third, but the scheduler constructor wants Log
   * first. Keep both orders in mind when changing the parameters.
   */
  public CloudSdkBackupScheduler_Factory(DelegateFactory firstDependencyProvider,
      DelegateFactory secondDependencyProvider, Provider logProvider, Provider debugPropertiesProvider) {
    this.logProvider = logProvider;
    this.firstDependencyProvider = firstDependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    return new CloudSdkBackupScheduler((Log) logProvider.get(), firstDependencyProvider, secondDependencyProvider,
        (DebugProperties) debugPropertiesProvider.get());
  }
}
