/*
 * Dagger factory that gets a DvtRemoteFileManagerImpl.Factory from its provider and passes it to
 * the module, which returns the DvtRemoteFileManager to inject. The provider yields a factory
 * rather than a manager, so how the manager is made from it is up to the module. No scope is
 * named, so each get() fetches the factory and calls the module again.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DvtModelModule_ProvideDvtRemoteFileManagerFactory implements Factory {
  public final DvtModelModule module;

  /**
   * This provider supplies the Impl.Factory, not a manager, and get() casts its value to that
   * type.
   */
  public final Provider remoteFileManagerImplFactory;

  public DvtModelModule_ProvideDvtRemoteFileManagerFactory(DvtModelModule module,
      Provider remoteFileManagerImplFactory) {
    this.module = module;
    this.remoteFileManagerImplFactory = remoteFileManagerImplFactory;
  }

  @Override
  public final Object get() {
    // Reads the instance factory's value. The cast assumes it holds a
    // DvtRemoteFileManagerImpl.Factory and throws ClassCastException otherwise.
    DvtRemoteFileManagerImpl.Factory remoteFileManagerImpl = (DvtRemoteFileManagerImpl.Factory) remoteFileManagerImplFactory.get();
    // The module receives the factory and returns the interface type that the binding exposes.
    DvtRemoteFileManager manager = module.provideDvtRemoteFileManager(remoteFileManagerImpl);
    // The manager goes through Preconditions.checkNotNullFromProvides before being returned.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
