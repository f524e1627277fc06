/*
 * Supplies a Connection on each get() call: it reads the current config through the config factory
 * and passes it to AnalyticsModule.getConnection. Dagger's precondition throws
 * NullPointerException on a null result.
 */
package com.avast.android.burger.internal.dagger;

import com.avast.analytics.sender.proto.Connection;
import com.avast.android.burger.BurgerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_GetConnectionFactory implements Factory {
  public final ConfigModule_GetBurgerConfigFactory burgerConfigFactory;
  
  public AnalyticsModule_GetConnectionFactory(ConfigModule_GetBurgerConfigFactory burgerConfigFactory) {
    this.burgerConfigFactory = burgerConfigFactory;
  }
  
  @Override
  public final Object get() {
    Connection connection = AnalyticsModule.getConnection((BurgerConfig)burgerConfigFactory.get());
    Preconditions.checkNotNullFromProvides(connection);
    return connection;
  }
}
