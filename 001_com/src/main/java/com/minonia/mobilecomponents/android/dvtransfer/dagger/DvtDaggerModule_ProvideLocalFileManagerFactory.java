/*
 * Supplies a LocalFileManager. get() fetches both a LocalFileManagerImpl and a
 * MediaStoreFileManagerImpl from their providers, then lets the module decide what to return from
 * the two. Both providers are asked on every call, whichever one the module ends up using. A null
 * from the module is turned into an exception rather than returned.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DvtDaggerModule_ProvideLocalFileManagerFactory implements Factory {
  public final DvtDaggerModule module;

  /**
   * Typed provider for the plain local implementation, passed to the module as the first argument.
   */
  public final Provider<LocalFileManagerImpl> localFileManagerImplProvider;

  /**
   * Typed provider for the media store implementation, passed to the module as the second
   * argument.
   */
  public final Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerImplProvider;

  public DvtDaggerModule_ProvideLocalFileManagerFactory(DvtDaggerModule module,
      Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerImplProvider) {
    this.module = module;
    this.localFileManagerImplProvider = localFileManagerImplProvider;
    this.mediaStoreFileManagerImplProvider = mediaStoreFileManagerImplProvider;
  }

  @Override
  public final Object get() {
    LocalFileManagerImpl localFileManagerImpl = (LocalFileManagerImpl) localFileManagerImplProvider.get();
    MediaStoreFileManagerImpl mediaStoreFileManagerImpl = (MediaStoreFileManagerImpl) mediaStoreFileManagerImplProvider.get();
    // The argument order must match the module method: local implementation first, media store
    // implementation second.
    LocalFileManager manager = module.provideLocalFileManager(localFileManagerImpl, mediaStoreFileManagerImpl);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
