/*
 * Dagger component builder: the caller binds the config provider, the library config provider and
 * the Android context as instances, then calls build(). Dagger's generated build() throws
 * IllegalStateException if any of the three is missing.
 */
package com.avast.android.burger.internal.dagger;

import android.content.Context;

import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.utils.config.ConfigProvider;

import dagger.BindsInstance;
import dagger.Component;

@Component.Builder
public abstract interface BurgerComponent$Builder
{
  public abstract DaggerBurgerComponent build();
  
  @BindsInstance
  public abstract BurgerComponent$Builder burgerConfigProvider(BurgerConfigProvider burgerConfigProvider);
  
  @BindsInstance
  public abstract BurgerComponent$Builder configProvider(ConfigProvider<?> configProvider);
  
  @BindsInstance
  public abstract BurgerComponent$Builder context(Context context);
}
