/*
 * Dagger factory that builds a StreamOutputCollection from the Log supplied by logProvider.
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
public final class StreamOutputCollection_Factory implements Factory<StreamOutputCollection> {
  public final Provider<Log> logProvider;

  public StreamOutputCollection_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public final StreamOutputCollection get() {
    // Each get() resolves logProvider again and returns a new collection, because this class keeps
    // no instance between calls.
    return new StreamOutputCollection(logProvider.get());
  }
}
