/*
 * The class and module method are named for a remote file manager helper, but the binding produced
 * is a FilesCreateOperationHelper backed by FilesCreateOperationHelperImpl. get() takes the
 * implementation from the stored provider, casts it, passes it through the module method and
 * rejects a null result before returning it. No instance is kept between calls, despite the
 * Singleton scope metadata.
 */
package com.minonia.android.clientsync.di;

import javax.inject.Provider;

import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl;
import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl_Factory;
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory implements Factory {
  public final ClientSyncHelperModule module;

  public final Provider filesOperationHelperImplProvider;

  public ClientSyncHelperModule_ProvideRemoteFileManagerHelperFactory(
      ClientSyncHelperModule module,
      Provider filesOperationHelperImplProvider) {
    this.module = module;
    this.filesOperationHelperImplProvider = filesOperationHelperImplProvider;
  }

  @Override
  public final Object get() {
    // A provider yielding another type makes this cast throw ClassCastException.
    FilesCreateOperationHelperImpl filesOperationHelperImpl = (FilesCreateOperationHelperImpl) filesOperationHelperImplProvider.get();
    FilesCreateOperationHelper filesCreateOperationHelper = module.provideRemoteFileManagerHelper(filesOperationHelperImpl);
    // Throws NullPointerException if the module method returned null.
    Preconditions.checkNotNullFromProvides(filesCreateOperationHelper);
    return filesCreateOperationHelper;
  }
}
