/*
 * Builds a ClientSyncUtil on demand: each get() call pulls a Log from the held provider and passes
 * it to a new instance, so nothing is cached between calls.
 */
package com.minonia.android.clientsync;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncUtil_Factory implements Factory {
  public final Provider logProvider;

  public ClientSyncUtil_Factory(Provider logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public final Object get() {
    Log log = (Log) logProvider.get();
    return new ClientSyncUtil(log);
  }
}
