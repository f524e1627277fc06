/*
 * Supplies AtpConfigurationWrapper instances whose only dependency is a Log fetched from the
 * stored provider.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AtpConfigurationWrapper_Factory implements Factory<AtpConfigurationWrapper> {
  public final Provider<Log> logProvider;

  public AtpConfigurationWrapper_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public AtpConfigurationWrapper get() {
    // Each call builds a separate wrapper; the Singleton scope named above is not applied by this
    // method.
    return new AtpConfigurationWrapper(logProvider.get());
  }
}
