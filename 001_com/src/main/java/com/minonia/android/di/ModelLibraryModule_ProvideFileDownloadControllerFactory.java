/*
 * Supplies a FileDownloadController whenever one is requested. Each get call first takes a
 * FileDownloadControllerImpl from the injected provider, which may hand back a new or a shared
 * object as it chooses. It then passes that object to the provide method of the shared
 * ModelLibraryModule and returns the result after a null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideFileDownloadControllerFactory implements Provider<FileDownloadController> {
  public final ModelLibraryModule module;

  public final Provider<FileDownloadControllerImpl> fileDownloadControllerImplProvider;

  public ModelLibraryModule_ProvideFileDownloadControllerFactory(ModelLibraryModule module,
      Provider<FileDownloadControllerImpl> fileDownloadControllerImplProvider) {
    this.module = module;
    this.fileDownloadControllerImplProvider = fileDownloadControllerImplProvider;
  }

  @Override
  public FileDownloadController get() {
    FileDownloadController controller = module.provideFileDownloadController(fileDownloadControllerImplProvider.get());
    // If the module method returns null, this throws NullPointerException with the message below,
    // so no caller ever receives null.
    Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
