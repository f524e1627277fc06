/*
 * Factory that makes a new StoriesManagerImpl on each get. InstanceHolder keeps one shared
 * factory, since the factory holds no state.
 */
package com.minonia.android.stories.nop;

import javax.inject.Provider;

public final class StoriesManagerImpl_Factory implements Provider {
  @Override
  public Object get() {
    return new StoriesManagerImpl();
  }

  public static final class InstanceHolder {
    public static final StoriesManagerImpl_Factory INSTANCE = new StoriesManagerImpl_Factory();

    private InstanceHolder() {
    }
  }
}
