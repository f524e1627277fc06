/*
 * Produces one RepositoryManagerHelperImpl per get() call by pulling a RepositoryManager from the
 * stored provider. No instance is cached in this class.
 */
package com.minonia.android.clientsync.implementation;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideRepositoryManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RepositoryManagerHelperImpl_Factory implements Factory {
  /**
   * This is a raw Provider, so the RepositoryManager type is checked only by the cast in get(),
   * not when the factory is created.
   */
  public final Provider repositoryManagerProvider;

  public RepositoryManagerHelperImpl_Factory(
      Provider repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public final Object get() {
    return new RepositoryManagerHelperImpl((RepositoryManager) repositoryManagerProvider.get());
  }
}
