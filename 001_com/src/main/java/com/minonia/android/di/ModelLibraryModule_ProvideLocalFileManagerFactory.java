/*
 * Supplies a LocalFileManager by handing both candidate implementations, LocalFileManagerImpl and
 * MediaStoreFileManagerImpl, to ModelLibraryModule as providers rather than instances. No
 * implementation is built by this class itself. Which one is created, if any, follows from what
 * the module method does with the two providers.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideLocalFileManagerFactory implements Provider<LocalFileManager> {
  public final ModelLibraryModule module;

  public final Provider<LocalFileManagerImpl> localFileManagerImplProvider;

  public final Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerImplProvider;

  public ModelLibraryModule_ProvideLocalFileManagerFactory(ModelLibraryModule module,
      Provider<LocalFileManagerImpl> localFileManagerImplProvider,
      Provider<MediaStoreFileManagerImpl> mediaStoreFileManagerImplProvider) {
    this.module = module;
    this.localFileManagerImplProvider = localFileManagerImplProvider;
    this.mediaStoreFileManagerImplProvider = mediaStoreFileManagerImplProvider;
  }

  @Override
  public LocalFileManager get() {
    // Both providers are passed unresolved, so this line does not force either implementation to
    // be constructed. A null result from the module is rejected on the next line.
    LocalFileManager manager = module.provideLocalFileManager(localFileManagerImplProvider, mediaStoreFileManagerImplProvider);
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
