/*
 * Dagger factory for RestoreManager with no dependencies. It exposes one shared factory object
 * through a lazily initialised holder. get() calls the no-argument constructor each time it is
 * called.
 */
package com.minonia.mobilecomponents.android.common.restore.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RestoreManager_Factory implements Factory<RestoreManager> {
  @Override
  public final RestoreManager get() {
    return new RestoreManager();
  }

  /**
   * Returns the holder's single instance, so every caller shares the same factory object.
   */
  public static RestoreManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final RestoreManager_Factory INSTANCE = new RestoreManager_Factory();

    private InstanceHolder() {
    }
  }
}
