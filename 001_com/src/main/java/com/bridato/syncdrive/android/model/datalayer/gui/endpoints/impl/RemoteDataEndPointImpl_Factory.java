/*
 * Dagger factory that creates a new RemoteDataEndPointImpl on every get() from a FileController, a
 * Log and a CachedDescriptionTaskFactory taken from its providers. The Singleton scope is recorded
 * only as metadata here; this class itself keeps no instance between calls.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteDataEndPointImpl_Factory implements Factory<RemoteDataEndPointImpl> {
  public final Provider<FileController> controllerProvider;

  public final Provider<Log> logProvider;

  public final Provider<CachedDescriptionTaskFactory> cachedDescriptionTaskFactoryProvider;

  public RemoteDataEndPointImpl_Factory(Provider<FileController> controllerProvider,
                                        Provider<Log> logProvider,
                                        Provider<CachedDescriptionTaskFactory> cachedDescriptionTaskFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.logProvider = logProvider;
    this.cachedDescriptionTaskFactoryProvider = cachedDescriptionTaskFactoryProvider;
  }

  /**
   * Each call resolves all three providers and calls the constructor, so repeated calls yield
   * distinct instances.
   */
  @Override
  public RemoteDataEndPointImpl get() {
    return new RemoteDataEndPointImpl(controllerProvider.get(), logProvider.get(), cachedDescriptionTaskFactoryProvider.get());
  }
}
