/*
 * Dagger factory for BackUpManager with no dependencies. It shares one factory object through a
 * holder class. get() calls the no-argument constructor on every call.
 */
package com.minonia.mobilecomponents.android.common.backup.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope marks BackUpManager as single-instance for Dagger, even though get() itself
 * builds a new one each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackUpManager_Factory implements Factory<BackUpManager> {
  @Override
  public final BackUpManager get() {
    return new BackUpManager();
  }

  public static BackUpManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BackUpManager_Factory INSTANCE = new BackUpManager_Factory();

    private InstanceHolder() {
    }
  }
}
