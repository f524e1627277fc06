/*
 * Supplies CloudSdkFeatureFlag instances to Dagger by taking debug properties and Android
 * resources from two providers and passing them to the constructor. The factory keeps no instance
 * of its own, and every get() builds a new flag.
 */
package com.minonia.android.cloud.sdk.feature;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSdkFeatureFlag_Factory implements Factory<CloudSdkFeatureFlag> {
  public final Provider<DebugProperties> debugProperties;

  public final Provider<Resources> resources;

  public CloudSdkFeatureFlag_Factory(Provider<DebugProperties> debugProperties,
      Provider<Resources> resources) {
    this.debugProperties = debugProperties;
    this.resources = resources;
  }

  @Override
  public CloudSdkFeatureFlag get() {
    // Both providers are queried on every call, debug properties first, so each new flag gets
    // whatever the providers return at that moment.
    return new CloudSdkFeatureFlag(debugProperties.get(), resources.get());
  }
}
