/*
 * A Dagger factory for MediaMetadataRetriever. Although that class is annotated Singleton, this
 * get builds a new instance on every call.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaMetadataRetriever_Factory implements Factory<MediaMetadataRetriever> {
  public final Provider<Context> contextProvider;

  public MediaMetadataRetriever_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaMetadataRetriever get() {
    // The Context is fetched from the provider on each call, not once at construction.
    return new MediaMetadataRetriever(contextProvider.get());
  }
}
