/*
 * Dagger factory for events managers: the factory itself is a single shared instance, but get()
 * builds a new manager with its own lock and lastFileName on every call.
 */
package com.avast.android.burger.internal.storage;

import dagger.internal.Factory;

public final class DefaultPersistedEventsManager_Factory implements Factory<DefaultPersistedEventsManager> {
  public static DefaultPersistedEventsManager_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public DefaultPersistedEventsManager get() {
    return new DefaultPersistedEventsManager();
  }

  /**
   * The JVM initializes this holder class on the first getInstance call, so INSTANCE is created
   * lazily and only once.
   */
  public static final class InstanceHolder {
    public static final DefaultPersistedEventsManager_Factory INSTANCE = new DefaultPersistedEventsManager_Factory();
  }
}
