/*
 * Dagger Factory for WlNabSyncServiceHandlerFactoryImpl. The empty @ScopeMetadata marks it
 * unscoped, and get() resolves the Log provider and builds a new instance on every call.
 */
package com.minonia.nab.vox.sdk;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WlNabSyncServiceHandlerFactoryImpl_Factory
    implements Factory<WlNabSyncServiceHandlerFactoryImpl> {
  public final Provider<Log> logProvider;

  public WlNabSyncServiceHandlerFactoryImpl_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public final WlNabSyncServiceHandlerFactoryImpl get() {
    return new WlNabSyncServiceHandlerFactoryImpl(logProvider.get());
  }
}
