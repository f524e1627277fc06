/*
 * Supplies a RemoteDataEndPoint by passing a RemoteDataEndPointImpl from its provider to
 * ModelLibraryModule. Each get call resolves the impl, lets the module produce the interface-typed
 * result, and rejects null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideRemoteDataEndPointFactory implements Provider<RemoteDataEndPoint> {
  public final ModelLibraryModule module;

  public final Provider<RemoteDataEndPointImpl> remoteDataEndPointImplProvider;

  public ModelLibraryModule_ProvideRemoteDataEndPointFactory(ModelLibraryModule module,
      Provider<RemoteDataEndPointImpl> remoteDataEndPointImplProvider) {
    this.module = module;
    this.remoteDataEndPointImplProvider = remoteDataEndPointImplProvider;
  }

  @Override
  public RemoteDataEndPoint get() {
    RemoteDataEndPoint point = module.provideRemoteDataEndPoint(remoteDataEndPointImplProvider.get());
    // A null end point from the module stops here with NullPointerException and this message.
    Objects.requireNonNull(point, "Cannot return null from a non-@Nullable @Provides method");
    return point;
  }
}
