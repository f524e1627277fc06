/*
 * Dagger factory that creates a new DefaultSettings on every get() call from the Context in the
 * wrapped instance factory; every instance opens the same preferences file.
 */
package com.avast.android.burger.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class DefaultSettings_Factory implements Factory<DefaultSettings> {
  public final InstanceFactory contextFactory;

  public DefaultSettings_Factory(InstanceFactory contextFactory) {
    this.contextFactory = contextFactory;
  }

  @Override
  public DefaultSettings get() {
    return new DefaultSettings((Context) contextFactory.get());
  }
}
