/*
 * Exposes a FileOutputStreamFactoryImpl as a FileOutputStreamFactory. get() asks the stored
 * provider for the implementation, casts it, passes it to the module's
 * provideFileOutputStreamFactoryClientSync and checks the returned value for null before handing
 * it back. Because get() holds no reference between calls, each call repeats both the provider
 * lookup and the module call.
 */
package com.minonia.android.clientsync.di;

import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unlike its sibling factories, this one holds a javax.inject.Provider, so any provider
 * yielding a FileOutputStreamFactoryImpl fits. The scope is metadata only.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory implements Factory {
  public final ClientSyncHelperModule module;

  public final Provider fileOutputStreamFactoryImplProvider;

  public ClientSyncHelperModule_ProvideFileOutputStreamFactoryClientSyncFactory(
      ClientSyncHelperModule module,
      Provider fileOutputStreamFactoryImplProvider) {
    this.module = module;
    this.fileOutputStreamFactoryImplProvider = fileOutputStreamFactoryImplProvider;
  }

  @Override
  public final Object get() {
    // The cast fails with ClassCastException if the supplied provider yields something other than
    // a FileOutputStreamFactoryImpl.
    FileOutputStreamFactoryImpl fileOutputStreamFactoryImpl = (FileOutputStreamFactoryImpl) fileOutputStreamFactoryImplProvider.get();
    FileOutputStreamFactory fileOutputStreamFactory = module.provideFileOutputStreamFactoryClientSync(fileOutputStreamFactoryImpl);
    // A null from the module method causes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(fileOutputStreamFactory);
    return fileOutputStreamFactory;
  }
}
