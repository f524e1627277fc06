/*
 * Supplies a new DvChangesCallBuilderFactory on each get() call. Unlike the builder factories
 * above, it never resolves its providers: both go to the constructor as providers, and that
 * constructor throws NullPointerException if either was null.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DvChangesCallBuilderFactory_Factory implements Factory<DvChangesCallBuilderFactory> {
  public final Provider<Log> logProvider;

  public final Provider<DvSyncRequestBuilder> syncRequestBuilderProvider;

  public DvChangesCallBuilderFactory_Factory(
      Provider<Log> logProvider, Provider<DvSyncRequestBuilder> syncRequestBuilderProvider) {
    this.logProvider = logProvider;
    this.syncRequestBuilderProvider = syncRequestBuilderProvider;
  }

  @Override
  public final DvChangesCallBuilderFactory get() {
    // The providers are passed, not their values, so no Log or DvSyncRequestBuilder is created at
    // this point.
    return new DvChangesCallBuilderFactory(logProvider, syncRequestBuilderProvider);
  }
}
