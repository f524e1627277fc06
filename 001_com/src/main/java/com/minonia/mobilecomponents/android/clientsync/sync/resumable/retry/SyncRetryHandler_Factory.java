/*
 * Creates SyncRetryHandler instances for Dagger: each get() call resolves the stored log provider
 * and returns a new handler, with nothing cached between calls.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SyncRetryHandler_Factory implements Factory<SyncRetryHandler> {
  public final Provider<Log> logProvider;

  public SyncRetryHandler_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public final SyncRetryHandler get() {
    return new SyncRetryHandler(logProvider.get());
  }
}
