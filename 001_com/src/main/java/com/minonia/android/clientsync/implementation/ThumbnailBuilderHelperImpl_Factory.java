/*
 * Each get() returns a new ThumbnailBuilderHelperImpl that wraps the ThumbnailBuilder the stored
 * provider returns for that call.
 */
package com.minonia.android.clientsync.implementation;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThumbnailBuilderHelperImpl_Factory implements Factory {
  public final Provider thumbnailBuilderProvider;

  public ThumbnailBuilderHelperImpl_Factory(Provider thumbnailBuilderProvider) {
    this.thumbnailBuilderProvider = thumbnailBuilderProvider;
  }

  @Override
  public final Object get() {
    // The provider is asked on every call, so whether helpers share one ThumbnailBuilder depends
    // on that provider.
    return new ThumbnailBuilderHelperImpl((ThumbnailBuilder) thumbnailBuilderProvider.get());
  }
}
