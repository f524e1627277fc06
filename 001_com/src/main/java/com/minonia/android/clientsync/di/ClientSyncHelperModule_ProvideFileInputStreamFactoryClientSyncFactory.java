/*
 * Supplies the FileInputStreamFactory binding. get() builds a FileInputStreamFactoryImpl with its
 * no-argument constructor, lets the module's provideFileInputStreamFactoryClientSync return it
 * under the interface type and checks that result for null. No state is kept, so every call runs
 * these steps again.
 */
package com.minonia.android.clientsync.di;

import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactoryImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory implements Factory {
  public final ClientSyncHelperModule module;

  public final FileInputStreamFactoryImpl_Factory fileInputStreamFactoryImplProvider;

  public ClientSyncHelperModule_ProvideFileInputStreamFactoryClientSyncFactory(
      ClientSyncHelperModule module,
      FileInputStreamFactoryImpl_Factory fileInputStreamFactoryImplProvider) {
    this.module = module;
    this.fileInputStreamFactoryImplProvider = fileInputStreamFactoryImplProvider;
  }

  @Override
  public final Object get() {
    // Each call creates a new implementation object before handing it to the module, so the module
    // method decides whether callers share anything.
    FileInputStreamFactoryImpl fileInputStreamFactoryImpl = new FileInputStreamFactoryImpl();
    FileInputStreamFactory fileInputStreamFactory = module.provideFileInputStreamFactoryClientSync(fileInputStreamFactoryImpl);
    // If the module method returns null, this raises NullPointerException rather than passing the
    // null on.
    Preconditions.checkNotNullFromProvides(fileInputStreamFactory);
    return fileInputStreamFactory;
  }
}
