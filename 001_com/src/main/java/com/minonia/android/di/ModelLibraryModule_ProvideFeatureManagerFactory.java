/*
 * Builds the common-feature FeatureManager by pulling the syncdrive configuration FeatureManager
 * from its provider and passing it to the module's provideFeatureManager. Both types share a
 * simple name, hence the fully qualified return type.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideFeatureManagerFactory implements Factory<com.minonia.mobilecomponents.android.common.feature.FeatureManager> {
  public final ModelLibraryModule module;

  public final Provider<FeatureManager> providerProvider;

  public ModelLibraryModule_ProvideFeatureManagerFactory(ModelLibraryModule module,
      Provider<FeatureManager> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public final com.minonia.mobilecomponents.android.common.feature.FeatureManager get() {
    FeatureManager provider = providerProvider.get();
    com.minonia.mobilecomponents.android.common.feature.FeatureManager featureManager = module.provideFeatureManager(provider);
    Preconditions.checkNotNullFromProvides(featureManager);
    return featureManager;
  }
}
