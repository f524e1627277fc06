/*
 * Factory for MaxArgsSqliteBatcher with no dependencies; one shared factory instance lives in the
 * lazily loaded InstanceHolder. The singleton scope is recorded only as metadata, and get itself
 * builds a new batcher on each call.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MaxArgsSqliteBatcher_Factory implements Factory<MaxArgsSqliteBatcher> {
  @Override
  public MaxArgsSqliteBatcher get() {
    return new MaxArgsSqliteBatcher();
  }

  public static MaxArgsSqliteBatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final MaxArgsSqliteBatcher_Factory INSTANCE = new MaxArgsSqliteBatcher_Factory();

    private InstanceHolder() {}
  }
}
