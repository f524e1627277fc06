/*
 * Dagger-generated provider that builds a new AtpConfigurableWrapper on every get() call, passing
 * the Log fetched from the stored provider at that moment; no instance is cached between calls.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

/** Provides a factory for AtpConfigurableWrapper. */
@DaggerGenerated
public final class AtpConfigurableWrapper_Factory implements Provider {
  public final Provider<Log> logProvider;

  public AtpConfigurableWrapper_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    return new AtpConfigurableWrapper(logProvider.get());
  }
}
