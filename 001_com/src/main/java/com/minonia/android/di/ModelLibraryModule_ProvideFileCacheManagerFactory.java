/*
 * Builds a FileCacheManager through ModelLibraryModule.provideFileCacheManager from two
 * dependencies, a ThreadFactory and a FileCacheManagerImpl, both resolved on each get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideFileCacheManagerFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<ThreadFactory> threadFactoryProvider;

  public final Provider<FileCacheManagerImpl> fileCacheManagerImplProvider;

  public ModelLibraryModule_ProvideFileCacheManagerFactory(ModelLibraryModule module,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<FileCacheManagerImpl> fileCacheManagerImplProvider) {
    this.module = module;
    this.threadFactoryProvider = threadFactoryProvider;
    this.fileCacheManagerImplProvider = fileCacheManagerImplProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right, so the ThreadFactory is resolved before the
    // FileCacheManagerImpl; a throw from either provider leaves the module method uncalled.
    FileCacheManager manager = module.provideFileCacheManager(threadFactoryProvider.get(), fileCacheManagerImplProvider.get());
    // A null manager becomes a NullPointerException here.
    Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
