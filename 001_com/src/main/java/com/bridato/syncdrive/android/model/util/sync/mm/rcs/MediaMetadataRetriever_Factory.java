/*
 * Creates MediaMetadataRetriever instances; each get() call resolves a Context and builds a new
 * one.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaMetadataRetriever_Factory implements Factory<MediaMetadataRetriever> {
  public final Provider<Context> contextProvider;

  public MediaMetadataRetriever_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override public MediaMetadataRetriever get() {  
    return new MediaMetadataRetriever(contextProvider.get());
  }
}
