/*
 * Builds a new UploadManagerFactory on each get() call. The log and feature manager are resolved
 * immediately, while the callback provider and the internal provider are passed unresolved, so
 * UploadManagerFactory decides when to obtain those values.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UploadManagerFactory_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider callbackProvider;

  public final javax.inject.Provider internalProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  /**
   * The internal provider comes first here but third in the UploadManagerFactory call below, so
   * callers must keep to this parameter order.
   */
  public UploadManagerFactory_Factory(javax.inject.Provider internalProvider,
      Provider<Log> logProvider, Provider callbackProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.callbackProvider = callbackProvider;
    this.internalProvider = internalProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public final Object get() {
    // The raw callbackProvider and internalProvider cannot be type-checked against their
    // constructor slots, so only their positions keep them apart.
    return new UploadManagerFactory(logProvider.get(), callbackProvider, internalProvider, featureManagerProvider.get());
  }
}
