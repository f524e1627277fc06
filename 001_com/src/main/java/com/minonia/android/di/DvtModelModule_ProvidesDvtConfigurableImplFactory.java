/*
 * Dagger factory for DvtConfigurable with singleton scope metadata. get() fetches the
 * DvtConfigurableImpl, has the module return it as the interface, and rejects a null result. The
 * factory itself caches nothing, so both steps run again on every get().
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class DvtModelModule_ProvidesDvtConfigurableImplFactory implements Factory {
  public final DvtModelModule module;

  public final Provider dvtConfigurableImplProvider;

  public DvtModelModule_ProvidesDvtConfigurableImplFactory(DvtModelModule module,
      Provider dvtConfigurableImplProvider) {
    this.module = module;
    this.dvtConfigurableImplProvider = dvtConfigurableImplProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if the provider yields any type other than
    // DvtConfigurableImpl.
    DvtConfigurableImpl dvtConfigurableImpl = (DvtConfigurableImpl) dvtConfigurableImplProvider.get();
    DvtConfigurable configurable = module.providesDvtConfigurableImpl(dvtConfigurableImpl);
    // A null from the module throws here instead of reaching the caller.
    Preconditions.checkNotNullFromProvides(configurable);
    return configurable;
  }
}
