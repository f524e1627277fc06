/*
 * Dagger factory for FlashBacksDateGenerator. Each get() resolves a PreferenceManager and a Log
 * from its providers and constructs a new instance. get() does no caching itself, despite the
 * @Singleton on that class.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashBacksDateGenerator_Factory implements Factory<FlashBacksDateGenerator> {
  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<Log> logProvider;

  public FlashBacksDateGenerator_Factory(
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider) {

    this.preferenceManagerProvider = preferenceManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public FlashBacksDateGenerator get() {

    return new FlashBacksDateGenerator(preferenceManagerProvider.get(), logProvider.get());
  }
}
