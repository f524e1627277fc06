/*
 * Dagger factory returning a new EmptyUserPreferencesConfiguration on each get. It needs no
 * dependencies, so one shared factory is kept in InstanceHolder.INSTANCE.
 */
package com.minonia.android.userpreferences;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class EmptyUserPreferencesConfiguration_Factory implements Provider {
  @Override
  public Object get() {
    return new EmptyUserPreferencesConfiguration();
  }

  public static final class InstanceHolder {
    public static final EmptyUserPreferencesConfiguration_Factory INSTANCE = new EmptyUserPreferencesConfiguration_Factory();

    private InstanceHolder() {
    }
  }
}
