/*
 * Creates a ConfigChangeListenerImpl on each get() call and wires it to the config provider, topic
 * filter, scheduler, settings and event channel. The channel is taken from the message collector
 * through the channel factory, so building a listener also resolves the collector.
 */
package com.avast.android.burger.internal;

import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.dagger.ConfigModule_GetChannelFactory;
import com.avast.android.burger.internal.filter.TopicFilter;
import com.avast.android.burger.internal.scheduling.Scheduler;
import com.avast.android.burger.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.channels.Channel;

public final class ConfigChangeListenerImpl_Factory implements Factory {
  public final InstanceFactory burgerConfigProvider;
  public final Provider topicFilterProvider;
  public final Provider schedulerProvider;
  public final Provider settingsProvider;
  public final ConfigModule_GetChannelFactory channelFactory;
  
  public ConfigChangeListenerImpl_Factory(InstanceFactory burgerConfigProvider, Provider topicFilterProvider, Provider schedulerProvider, Provider settingsProvider, ConfigModule_GetChannelFactory channelFactory) {
    this.burgerConfigProvider = burgerConfigProvider;
    this.topicFilterProvider = topicFilterProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.channelFactory = channelFactory;
  }
  
  @Override
  public final Object get() {
    // The five dependencies are fetched again on each call, in constructor order. The channel
    // factory throws NullPointerException if the collector's channel is null.
    return new ConfigChangeListenerImpl((BurgerConfigProvider)burgerConfigProvider.get(), (TopicFilter)topicFilterProvider.get(), (Scheduler)schedulerProvider.get(), (Settings)settingsProvider.get(), (Channel)channelFactory.get());
  }
}
