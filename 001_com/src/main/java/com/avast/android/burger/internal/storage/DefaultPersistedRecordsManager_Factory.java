/*
 * Dagger factory that takes the config provider from the wrapped instance factory and passes it to
 * a new records manager on each get() call.
 */
package com.avast.android.burger.internal.storage;

import com.avast.android.burger.internal.config.BurgerConfigProvider;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class DefaultPersistedRecordsManager_Factory implements Factory<DefaultPersistedRecordsManager> {
  public final InstanceFactory configProviderFactory;

  public DefaultPersistedRecordsManager_Factory(InstanceFactory configProviderFactory) {
    this.configProviderFactory = configProviderFactory;
  }

  @Override
  public DefaultPersistedRecordsManager get() {
    // The cast throws ClassCastException if the instance factory holds an object that is not a
    // BurgerConfigProvider.
    return new DefaultPersistedRecordsManager((BurgerConfigProvider) configProviderFactory.get());
  }
}
