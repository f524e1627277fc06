/*
 * Supplies the event channel by resolving the message collector and taking its channel, so every
 * user of this factory gets the channel that collector holds. A null channel is rejected with
 * NullPointerException.
 */
package com.avast.android.burger.internal.dagger;

import com.avast.android.burger.event.TemplateBurgerEvent;
import com.avast.android.burger.internal.BurgerMessageCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.channels.Channel;

public final class ConfigModule_GetChannelFactory implements Factory {
  public final Provider collectorProvider;
  
  public ConfigModule_GetChannelFactory(Provider collectorProvider) {
    this.collectorProvider = collectorProvider;
  }
  
  @Override
  public final Object get() {
    Channel<TemplateBurgerEvent> channel = ConfigModule.provideChannel((BurgerMessageCollector)collectorProvider.get());
    Preconditions.checkNotNullFromProvides(channel);
    return channel;
  }
}
