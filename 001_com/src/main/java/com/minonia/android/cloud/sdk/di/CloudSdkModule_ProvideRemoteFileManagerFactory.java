/*
 * Supplies a @Named DvtRemoteFileManager backed by RemoteFileManagerImpl. get() pulls the
 * implementation from its generated factory, passes it to the module, and null-checks the result.
 * The empty scope metadata records the binding as unscoped.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@ScopeMetadata
public final class CloudSdkModule_ProvideRemoteFileManagerFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is typed as the concrete generated factory rather than a general provider, so only that
   * factory can be supplied here.
   */
  public final RemoteFileManagerImpl_Factory remoteFileManagerImplProvider;

  public CloudSdkModule_ProvideRemoteFileManagerFactory(CloudSdkModule module,
      RemoteFileManagerImpl_Factory remoteFileManagerImplProvider) {
    this.module = module;
    this.remoteFileManagerImplProvider = remoteFileManagerImplProvider;
  }

  @Override
  public final Object get() {
    // Each get() calls the factory and the module again, and since no scope is recorded, nothing
    // here holds the result for reuse.
    DvtRemoteFileManager remoteFileManager = module.provideRemoteFileManager(
        (RemoteFileManagerImpl) remoteFileManagerImplProvider.get());
    Preconditions.checkNotNullFromProvides(remoteFileManager);
    return remoteFileManager;
  }
}
