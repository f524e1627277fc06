/*
 * Dagger factory for the singleton UsageManager binding. It resolves a UsageManagerImpl and passes
 * it to the module's provideUsageManager, whose result is returned as the UsageManager.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideUsageManagerFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider usageManagerImplProvider;

  public ModelLibraryModule_ProvideUsageManagerFactory(ModelLibraryModule module,
      Provider usageManagerImplProvider) {
    this.module = module;
    this.usageManagerImplProvider = usageManagerImplProvider;
  }

  @Override
  public final Object get() {
    // The implementation is obtained from its own provider on each call, so how many
    // UsageManagerImpl instances exist depends on that provider's scoping.
    UsageManagerImpl usageManagerImpl = (UsageManagerImpl) usageManagerImplProvider.get();
    UsageManager usageManager = module.provideUsageManager(usageManagerImpl);
    // A null result throws NullPointerException.
    Preconditions.checkNotNullFromProvides(usageManager);
    return usageManager;
  }
}
