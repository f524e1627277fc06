/*
 * Supplies LocalFileManager by giving CloudSdkModule.provideLocalFileManager two raw providers,
 * localFileManagerImplProvider and mediaStoreFileManagerImplProvider, without resolving either one
 * here. The returned manager is null-checked before it is handed out.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope annotation names no scope. The class-level SuppressWarnings covers the unchecked and
 * rawtypes warnings that the raw Provider fields and calls produce.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSdkModule_ProvideLocalFileManagerFactory implements Factory<LocalFileManager> {
  public final CloudSdkModule cloudSdkModule;

  // This field is a raw Provider with no type argument, so nothing at this point ties it to the
  // type the module expects.
  public final Provider localFileManagerImplProvider;

  public final Provider mediaStoreFileManagerImplProvider;

  public CloudSdkModule_ProvideLocalFileManagerFactory(CloudSdkModule cloudSdkModule,
      Provider localFileManagerImplProvider,
      Provider mediaStoreFileManagerImplProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.localFileManagerImplProvider = localFileManagerImplProvider;
    this.mediaStoreFileManagerImplProvider = mediaStoreFileManagerImplProvider;
  }

  @Override
  public final LocalFileManager get() {
    // Neither provider's get() is called here. Which implementation is built, and whether both
    // are, is decided inside the module method each time this factory is asked.
    LocalFileManager localFileManager = cloudSdkModule.provideLocalFileManager(localFileManagerImplProvider, mediaStoreFileManagerImplProvider);
    Preconditions.checkNotNullFromProvides(localFileManager);
    return localFileManager;
  }
}
