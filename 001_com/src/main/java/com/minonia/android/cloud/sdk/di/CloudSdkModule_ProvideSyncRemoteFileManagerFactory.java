/*
 * Supplies a @Named DvtRemoteFileManager built on RemoteFileManagerSyncImpl. The implementation is
 * obtained from its generated factory and passed through the module, and the result is
 * null-checked. The empty scope metadata marks the binding as unscoped.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl;
import com.bridato.syncdrive.android.model.util.sync.dv.RemoteFileManagerSyncImpl_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@ScopeMetadata
public final class CloudSdkModule_ProvideSyncRemoteFileManagerFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is typed as the concrete generated factory, so only that factory can feed this binding.
   */
  public final RemoteFileManagerSyncImpl_Factory remoteFileManagerSyncImplProvider;

  public CloudSdkModule_ProvideSyncRemoteFileManagerFactory(CloudSdkModule module,
      RemoteFileManagerSyncImpl_Factory remoteFileManagerSyncImplProvider) {
    this.module = module;
    this.remoteFileManagerSyncImplProvider = remoteFileManagerSyncImplProvider;
  }

  @Override
  public final Object get() {
    // No scope is recorded, so each get() runs the factory and the module again and nothing here
    // is cached.
    DvtRemoteFileManager remoteFileManager = module.provideSyncRemoteFileManager(
        (RemoteFileManagerSyncImpl) remoteFileManagerSyncImplProvider.get());
    // A null manager from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(remoteFileManager);
    return remoteFileManager;
  }
}
