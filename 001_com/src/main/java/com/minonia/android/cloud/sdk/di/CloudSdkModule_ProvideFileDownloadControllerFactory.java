/*
 * Binds FileDownloadController by taking a FileDownloadControllerImpl from its factory and passing
 * it to CloudSdkModule.provideFileDownloadController. A null result is rejected with
 * NullPointerException before it is returned.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This scope annotation carries no scope name, unlike the Singleton-scoped factories beside it, so
 * no scope is recorded for this binding.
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
public final class CloudSdkModule_ProvideFileDownloadControllerFactory implements Factory<FileDownloadController> {
  public final CloudSdkModule cloudSdkModule;

  // This field is the concrete FileDownloadControllerImpl_Factory rather than a Provider, so the
  // value from its get() is cast to FileDownloadControllerImpl at the call below.
  public final FileDownloadControllerImpl_Factory fileDownloadControllerImplProvider;

  public CloudSdkModule_ProvideFileDownloadControllerFactory(CloudSdkModule cloudSdkModule,
      FileDownloadControllerImpl_Factory fileDownloadControllerImplProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.fileDownloadControllerImplProvider = fileDownloadControllerImplProvider;
  }

  @Override
  public final FileDownloadController get() {
    // The implementation is resolved on every call before the module runs, and the module's return
    // value, not the implementation itself, is what callers receive.
    FileDownloadController fileDownloadController = cloudSdkModule.provideFileDownloadController(
        (FileDownloadControllerImpl) fileDownloadControllerImplProvider.get());
    Preconditions.checkNotNullFromProvides(fileDownloadController);
    return fileDownloadController;
  }
}
