/*
 * Supplies a JsonStore through ModelLibraryModule, built from a JsonStoreImpl obtained anew from
 * its provider on every get call. Null results are rejected.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideJsonStoreFactory implements Provider<JsonStore> {
  public final ModelLibraryModule module;

  public final Provider<JsonStoreImpl> jsonStoreImplProvider;

  public ModelLibraryModule_ProvideJsonStoreFactory(ModelLibraryModule module,
      Provider<JsonStoreImpl> jsonStoreImplProvider) {
    this.module = module;
    this.jsonStoreImplProvider = jsonStoreImplProvider;
  }

  @Override
  public JsonStore get() {
    // The impl provider is queried before the module method runs, so any failure in building the
    // impl surfaces from this line.
    JsonStore store = module.provideJsonStore(jsonStoreImplProvider.get());
    Objects.requireNonNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
