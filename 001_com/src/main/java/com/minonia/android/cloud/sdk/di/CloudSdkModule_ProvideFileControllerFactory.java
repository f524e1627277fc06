/*
 * Binds the FileController interface by passing a FileControllerImpl from its provider through
 * CloudSdkModule.provideFileController and null-checking what comes back.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.workers.FileController;
import com.bridato.syncdrive.android.model.workers.FileControllerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideFileControllerFactory implements Factory<FileController> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<FileControllerImpl> fileControllerImplProvider;

  public CloudSdkModule_ProvideFileControllerFactory(CloudSdkModule cloudSdkModule,
      Provider<FileControllerImpl> fileControllerImplProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.fileControllerImplProvider = fileControllerImplProvider;
  }

  @Override
  public final FileController get() {
    // Each call resolves a FileControllerImpl again and hands it to the module. This factory keeps
    // no instance, so repeated get() calls return whatever the provider and the module produce
    // each time.
    FileController fileController = cloudSdkModule.provideFileController(fileControllerImplProvider.get());
    Preconditions.checkNotNullFromProvides(fileController);
    return fileController;
  }
}
