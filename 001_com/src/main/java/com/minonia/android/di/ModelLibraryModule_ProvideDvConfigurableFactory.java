/*
 * Maps a DvConfigurableImpl onto the DvConfigurable interface. get() reads the implementation from
 * its provider, passes it to provideDvConfigurable, and returns the non-null result.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.minonia.android.playlist.configurable.DvConfigurableImpl;
import com.minonia.android.playlist.configurable.DvConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The binding is unqualified and unscoped, so every get() calls the module again.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideDvConfigurableFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This is a raw Provider, so its Object value is cast to DvConfigurableImpl, and any other type
   * throws ClassCastException.
   */
  public final Provider implProvider;

  public ModelLibraryModule_ProvideDvConfigurableFactory(ModelLibraryModule module,
      Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    DvConfigurable configurable = module.provideDvConfigurable((DvConfigurableImpl) implProvider.get());
    Preconditions.checkNotNullFromProvides(configurable);
    return configurable;
  }
}
