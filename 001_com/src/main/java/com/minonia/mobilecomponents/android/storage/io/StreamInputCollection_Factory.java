/*
 * Dagger factory that builds a StreamInputCollection from the Log supplied by logProvider.
 */
package com.minonia.mobilecomponents.android.storage.io;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StreamInputCollection_Factory implements Factory<StreamInputCollection> {
  public final Provider<Log> logProvider;

  public StreamInputCollection_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public final StreamInputCollection get() {
    // No instance is kept here: each get() asks logProvider for a Log and returns a fresh
    // collection with an empty list.
    return new StreamInputCollection(logProvider.get());
  }
}
