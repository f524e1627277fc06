/*
 * Dagger factory that builds a new DefaultBackendProvider on each get call. It takes the
 * BurgerConfig from the config module factory and passes it to the provider's constructor, which
 * reads the backend URL.
 */
package com.avast.android.burger.internal.server;

import com.avast.android.burger.BurgerConfig;
import com.avast.android.burger.internal.dagger.ConfigModule_GetBurgerConfigFactory;

import dagger.internal.Factory;

public final class DefaultBackendProvider_Factory implements Factory {
  public final ConfigModule_GetBurgerConfigFactory burgerConfigProvider;

  public DefaultBackendProvider_Factory(ConfigModule_GetBurgerConfigFactory burgerConfigProvider) {
    this.burgerConfigProvider = burgerConfigProvider;
  }

  @Override
  public final Object get() {
    BurgerConfig config = (BurgerConfig) burgerConfigProvider.get();
    return new DefaultBackendProvider(config);
  }
}
