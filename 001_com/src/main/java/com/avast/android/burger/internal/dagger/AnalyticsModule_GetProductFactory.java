/*
 * Supplies a Product on each get() call from the bound context and the current config from the
 * config factory. A new Product is built every time, so the locale, version code and config values
 * are read when the call happens.
 */
package com.avast.android.burger.internal.dagger;

import android.content.Context;

import com.avast.analytics.sender.proto.Product;
import com.avast.android.burger.BurgerConfig;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_GetProductFactory implements Factory {
  public final InstanceFactory contextProvider;
  
  public final ConfigModule_GetBurgerConfigFactory burgerConfigFactory;
  
  public AnalyticsModule_GetProductFactory(InstanceFactory contextProvider, ConfigModule_GetBurgerConfigFactory burgerConfigFactory) {
    this.contextProvider = contextProvider;
    this.burgerConfigFactory = burgerConfigFactory;
  }
  
  @Override
  public final Object get() {
    Product product = AnalyticsModule.getProduct((Context)contextProvider.get(), (BurgerConfig)burgerConfigFactory.get());
    // A null Product is rejected with NullPointerException.
    Preconditions.checkNotNullFromProvides(product);
    return product;
  }
}
