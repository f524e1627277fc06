/*
 * Supplies an Identity on each get() call from the config read through the config factory, so
 * later config changes show up in later calls. A null from getIdentity makes Dagger's check throw
 * NullPointerException.
 */
package com.avast.android.burger.internal.dagger;

import com.avast.analytics.sender.proto.Identity;
import com.avast.android.burger.BurgerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_GetIdentityFactory implements Factory {
  public final ConfigModule_GetBurgerConfigFactory burgerConfigFactory;
  
  public AnalyticsModule_GetIdentityFactory(ConfigModule_GetBurgerConfigFactory burgerConfigFactory) {
    this.burgerConfigFactory = burgerConfigFactory;
  }
  
  @Override
  public final Object get() {
    Identity identity = AnalyticsModule.getIdentity((BurgerConfig)burgerConfigFactory.get());
    Preconditions.checkNotNullFromProvides(identity);
    return identity;
  }
}
