/*
 * Yields a FileController from ModelLibraryModule.provideFileController, given the
 * FileControllerImpl resolved on every get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.workers.FileController;
import com.bridato.syncdrive.android.model.workers.FileControllerImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideFileControllerFactory implements Provider {
  public final ModelLibraryModule module;

  /**
   * Because this is a Provider, no FileControllerImpl is obtained until get() runs.
   */
  public final Provider<FileControllerImpl> fileControllerImplProvider;

  public ModelLibraryModule_ProvideFileControllerFactory(ModelLibraryModule module,
      Provider<FileControllerImpl> fileControllerImplProvider) {
    this.module = module;
    this.fileControllerImplProvider = fileControllerImplProvider;
  }

  @Override
  public Object get() {
    // No result is cached, so each call asks the module again.
    FileController controller = module.provideFileController(fileControllerImplProvider.get());
    // Returns the result unchanged after a null check that throws a NullPointerException with this
    // message.
    Objects.requireNonNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }
}
