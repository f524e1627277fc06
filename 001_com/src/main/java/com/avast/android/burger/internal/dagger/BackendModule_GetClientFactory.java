/*
 * Supplies the gzip-wrapped OkHttp client from the current config. Each get() calls getClient
 * again and builds a new client, and a null result throws NullPointerException.
 */
package com.avast.android.burger.internal.dagger;

import com.avast.android.burger.BurgerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class BackendModule_GetClientFactory implements Factory {
  public final ConfigModule_GetBurgerConfigFactory burgerConfigFactory;
  
  public BackendModule_GetClientFactory(ConfigModule_GetBurgerConfigFactory burgerConfigFactory) {
    this.burgerConfigFactory = burgerConfigFactory;
  }
  
  @Override
  public final Object get() {
    OkHttpClient client = BackendModule.getClient((BurgerConfig)burgerConfigFactory.get());
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
