/*
 * Binds the message minder Network interface to NetworkImpl. get() resolves the implementation,
 * hands it to the module's provideNetwork, and returns the result after a null check.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.messageminder.Network;
import com.minonia.mobilecomponents.android.messageminder.NetworkImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Like the Log factory, this one takes javax.inject.Provider, so a plain javax.inject.Provider
 * cannot be passed in.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideNetworkFactory implements Factory<Network> {
  public final ModelLibraryModule module;

  // Queried on every get(). This class stores neither the NetworkImpl nor the Network it produces,
  // so repeated calls return whatever the module and this provider give at that moment.
  public final Provider<NetworkImpl> implProvider;

  public ModelLibraryModule_ProvideNetworkFactory(ModelLibraryModule module,
      Provider<NetworkImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Network get() {
    NetworkImpl impl = implProvider.get();
    Network network = module.provideNetwork(impl);
    Preconditions.checkNotNullFromProvides(network);
    return network;
  }
}
