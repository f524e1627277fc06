/*
 * Binds the message minder API's MmConfigurable interface to MmConfigurableImpl by resolving the
 * implementation and passing it to the module's provideMmConfigurable.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideMmConfigurableFactory implements Factory<MmConfigurable> {
  public final ModelLibraryModule module;

  public final Provider<MmConfigurableImpl> implProvider;

  public ModelLibraryModule_ProvideMmConfigurableFactory(ModelLibraryModule module,
      Provider<MmConfigurableImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final MmConfigurable get() {
    MmConfigurableImpl impl = (MmConfigurableImpl) implProvider.get();
    // The module receives the concrete implementation and returns it as the interface. Other
    // factories, such as the MMS message state store factory, request it as MmConfigurable.
    MmConfigurable configurable = module.provideMmConfigurable(impl);
    // A null from the module is rejected here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(configurable);
    return configurable;
  }
}
