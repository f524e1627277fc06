/*
 * Exposes a ClientSyncConfigurableImpl under the ClientSyncConfigurable interface. get() obtains
 * the implementation from the held provider, hands it to the module's
 * provideClientSyncConfigurable method and rejects a null result before returning it. The
 * Singleton scope is recorded only as metadata, and get() keeps no instance, so each call asks the
 * provider and the module again.
 */
package com.minonia.android.clientsync.di;

import javax.inject.Provider;

import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncHelperModule_ProvideClientSyncConfigurableFactory implements Factory {
  public final ClientSyncHelperModule module;

  public final Provider clientSyncConfigurableImplProvider;

  public ClientSyncHelperModule_ProvideClientSyncConfigurableFactory(
      ClientSyncHelperModule module,
      Provider clientSyncConfigurableImplProvider) {
    this.module = module;
    this.clientSyncConfigurableImplProvider = clientSyncConfigurableImplProvider;
  }

  @Override
  public final Object get() {
    ClientSyncConfigurableImpl clientSyncConfigurableImpl = (ClientSyncConfigurableImpl) clientSyncConfigurableImplProvider.get();
    ClientSyncConfigurable clientSyncConfigurable = module.provideClientSyncConfigurable(clientSyncConfigurableImpl);
    // Throws NullPointerException if the module method returned null, because a provides method
    // may not supply null here.
    Preconditions.checkNotNullFromProvides(clientSyncConfigurable);
    return clientSyncConfigurable;
  }
}
