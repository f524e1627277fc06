/*
 * Supplies the RemoteDataEndPoint binding. The implementation comes from the injected provider and
 * is handed to the module's provide method, and the returned interface object is null-checked and
 * returned. The metadata marks it singleton-scoped and unqualified.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideRemoteDataEndPointFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is a raw provider, so its value arrives as Object.
   */
  public final Provider remoteDataEndPointImplProvider;

  public CloudSdkModule_ProvideRemoteDataEndPointFactory(CloudSdkModule module,
      Provider remoteDataEndPointImplProvider) {
    this.module = module;
    this.remoteDataEndPointImplProvider = remoteDataEndPointImplProvider;
  }

  @Override
  public final Object get() {
    // The cast fails with ClassCastException if the provider supplies anything other than a
    // RemoteDataEndPointImpl.
    RemoteDataEndPoint remoteDataEndPoint = module.provideRemoteDataEndPoint(
        (RemoteDataEndPointImpl) remoteDataEndPointImplProvider.get());
    Preconditions.checkNotNullFromProvides(remoteDataEndPoint);
    return remoteDataEndPoint;
  }
}
