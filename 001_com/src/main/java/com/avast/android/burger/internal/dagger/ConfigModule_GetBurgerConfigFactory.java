/*
 * Reads the current BurgerConfig from the bound provider on each get() call, so the factories that
 * call it see config updates. The static getBurgerConfig gives callers a config straight from a
 * provider, with the same null check.
 */
package com.avast.android.burger.internal.dagger;

import com.avast.android.burger.BurgerConfig;
import com.avast.android.burger.internal.config.BurgerConfigProvider;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class ConfigModule_GetBurgerConfigFactory implements Factory
{
  public final InstanceFactory burgerConfigProvider;
  
  public ConfigModule_GetBurgerConfigFactory(InstanceFactory burgerConfigProvider)
  {
    this.burgerConfigProvider = burgerConfigProvider;
  }
  
  public static BurgerConfig getBurgerConfig(BurgerConfigProvider provider)
  {
    BurgerConfig config = ConfigModule.provideBurgerConfig(provider);
    // Throws NullPointerException while the provider has no config set.
    Preconditions.checkNotNullFromProvides(config);
    return config;
  }
  
  @Override
  public final Object get()
  {
    return getBurgerConfig((BurgerConfigProvider)burgerConfigProvider.get());
  }
}
