/*
 * Builds a new MediaStoreHelper on each get() call, resolving the Log and Context providers at
 * that moment; it implements the raw Provider type, so callers receive Object and must cast.
 */
package com.minonia.mobilecomponents.android.assetscanner.helper;

import android.content.Context;

import com.minonia.android.util.Log;

import javax.inject.Provider;

/** Provides a factory for [MediaStoreHelper]. */
public final class MediaStoreHelper_Factory implements Provider {
  public final Provider<Log> log;

  public final Provider<Context> context;

  public MediaStoreHelper_Factory(Provider<Log> log, Provider<Context> context) {
    this.log = log;
    this.context = context;
  }

  @Override
  public Object get() {
    return new MediaStoreHelper(log.get(), context.get());
  }
}
