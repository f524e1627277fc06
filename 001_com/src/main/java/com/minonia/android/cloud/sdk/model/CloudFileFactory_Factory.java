/*
 * Produces CloudFileFactory objects for Dagger. Each one receives the raw source provider as is,
 * so the CloudFileFactory decides itself when to draw values from it.
 */
package com.minonia.android.cloud.sdk.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so the binding is unscoped and every get() returns a new
 * CloudFileFactory that shares the same provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudFileFactory_Factory implements Factory<CloudFileFactory> {
  public final Provider sourceProvider;

  public CloudFileFactory_Factory(Provider sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CloudFileFactory get() {
    // The provider itself is passed on, not its value
    return new CloudFileFactory(sourceProvider);
  }
}
