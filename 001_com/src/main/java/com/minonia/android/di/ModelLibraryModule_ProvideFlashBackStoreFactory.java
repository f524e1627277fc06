/*
 * Supplies the FlashbacksStore interface by passing a resolved FlashbacksStoreImpl to
 * ModelLibraryModule.provideFlashBackStore, so callers depend on the interface while the
 * implementation comes from its own provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.flashbacks.dataStore.FlashbacksStore;
import com.bridato.syncdrive.android.model.flashbacks.dataStore.FlashbacksStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideFlashBackStoreFactory implements Factory<FlashbacksStore> {
  public final ModelLibraryModule module;

  public final Provider<FlashbacksStoreImpl> flashbacksStoreImplProvider;

  public ModelLibraryModule_ProvideFlashBackStoreFactory(ModelLibraryModule module,
      Provider<FlashbacksStoreImpl> flashbacksStoreImplProvider) {
    this.module = module;
    this.flashbacksStoreImplProvider = flashbacksStoreImplProvider;
  }

  @Override
  public FlashbacksStore get() {
    // The implementation is requested on each get(); whether callers share one store depends on
    // that provider's scope, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideFlashBackStore(flashbacksStoreImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
