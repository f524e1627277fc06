/*
 * Supplies a new DvFullSyncCallBuilderFactory on each get() call, passing its three providers
 * through unchanged. Because nothing is resolved here, the DvSyncRequestBuilder and
 * ResponseConverterUtil instances are only obtained if the created object later calls get() on
 * them. Null providers are not checked in this class; the constructor it calls throws
 * NullPointerException for them.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.util.ResponseConverterUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DvFullSyncCallBuilderFactory_Factory implements Factory<DvFullSyncCallBuilderFactory> {
  public final Provider<Log> logProvider;

  public final Provider<DvSyncRequestBuilder> syncRequestBuilderProvider;

  /**
   * Stored only to be forwarded; this factory never calls its get().
   */
  public final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  public DvFullSyncCallBuilderFactory_Factory(
      Provider<Log> logProvider,
      Provider<DvSyncRequestBuilder> syncRequestBuilderProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider) {
    this.logProvider = logProvider;
    this.syncRequestBuilderProvider = syncRequestBuilderProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
  }

  @Override
  public final DvFullSyncCallBuilderFactory get() {
    // The argument order is log, request builder, then converter, matching the constructor's
    // 1-based check indexes 1 to 3.
    return new DvFullSyncCallBuilderFactory(
        logProvider, syncRequestBuilderProvider, responseConverterUtilProvider);
  }
}
