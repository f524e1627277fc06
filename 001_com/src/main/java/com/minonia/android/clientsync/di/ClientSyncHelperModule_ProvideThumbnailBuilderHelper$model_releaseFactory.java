/*
 * Provides the ThumbnailBuilderHelper binding. It resolves a ThumbnailBuilderHelperImpl from the
 * stored provider and passes it to the module method provideThumbnailBuilderHelper$model_release,
 * which must be reachable from this package under exactly that name, suffix included. The result
 * is checked for null before being returned. Since get() keeps no state, each call repeats the
 * lookup and the module call.
 */
package com.minonia.android.clientsync.di;

import javax.inject.Provider;

import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl;
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl_Factory;
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory implements Factory {
  public final ClientSyncHelperModule module;

  public final Provider thumbnailBuilderHelperImplProvider;

  public ClientSyncHelperModule_ProvideThumbnailBuilderHelper$model_releaseFactory(
      ClientSyncHelperModule module,
      Provider thumbnailBuilderHelperImplProvider) {
    this.module = module;
    this.thumbnailBuilderHelperImplProvider = thumbnailBuilderHelperImplProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if the provider yields a different type.
    ThumbnailBuilderHelperImpl thumbnailBuilderHelperImpl = (ThumbnailBuilderHelperImpl) thumbnailBuilderHelperImplProvider.get();
    ThumbnailBuilderHelper thumbnailBuilderHelper = module.provideThumbnailBuilderHelper$model_release(thumbnailBuilderHelperImpl);
    Preconditions.checkNotNullFromProvides(thumbnailBuilderHelper);
    return thumbnailBuilderHelper;
  }
}
