/*
 * Supplies a MessageMinderApi: get() takes a NetworkManager from managerProvider, passes it to the
 * module's provideMessageMinderApi$model_release, and returns the result once it passes Dagger's
 * not-null check.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.bridato.syncdrive.android.network.interfaces.messageminder.MessageMinderApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory implements Factory {
  public final CloudNetworkModule module;

  public final Provider managerProvider;

  public CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory(CloudNetworkModule module,
      Provider managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Object get() {
    NetworkManager manager = (NetworkManager) managerProvider.get();
    MessageMinderApi api = module.provideMessageMinderApi$model_release(manager);
    // A null from the module stops here with NullPointerException instead of being injected into a
    // dependent object.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
