/*
 * Dagger factory that builds a new ThumbnailRetryHash on every get(), resolving a Context and a
 * Log from its two providers at that moment rather than when the factory itself is constructed.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThumbnailRetryHash_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public ThumbnailRetryHash_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    return new ThumbnailRetryHash(contextProvider.get(), logProvider.get());
  }
}
