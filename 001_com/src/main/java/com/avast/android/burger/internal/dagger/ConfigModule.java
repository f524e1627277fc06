/*
 * Dagger module for shared parts: the current config read through the bound provider, the event
 * channel held by the message collector, and the IO dispatcher.
 */
package com.avast.android.burger.internal.dagger;

import androidx.annotation.NonNull;

import com.avast.android.burger.BurgerConfig;
import com.avast.android.burger.event.TemplateBurgerEvent;
import com.avast.android.burger.internal.BurgerMessageCollector;
import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.config.DefaultBurgerConfigProvider;

import dagger.Provides;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.Channel;

@dagger.Module
public class ConfigModule
{
  @Provides
  public static BurgerConfig provideBurgerConfig(@NonNull BurgerConfigProvider burgerConfigProvider)
  {
    // The provider must be a DefaultBurgerConfigProvider, or the cast throws ClassCastException. A
    // null config is rejected by the generated factory.
    return ((DefaultBurgerConfigProvider)burgerConfigProvider).getConfig();
  }
  
  @Provides
  public static Channel<TemplateBurgerEvent> provideChannel(BurgerMessageCollector collector)
  {
    return collector.getEventChannel();
  }
  
  @Provides
  public static CoroutineDispatcher provideCoroutineDispatcher()
  {
    // getIO() is how Java reads Kotlin's Dispatchers.IO.
    return Dispatchers.getIO();
  }
}
