/*
 * Builds a BurgerCore on each get() call by resolving seven dependencies from the providers given
 * to its constructor. The two config providers come from instance factories, so they yield the
 * objects bound when the component was built. The event channel comes from the channel factory,
 * which takes it from the message collector, and the dispatcher factory yields the IO dispatcher.
 */
package com.avast.android.burger.internal;

import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.dagger.ConfigModule_GetChannelFactory;
import com.avast.android.burger.internal.dagger.ConfigModule_GetCoroutineDispatcherFactory;
import com.avast.android.burger.internal.scheduling.Scheduler;
import com.avast.android.burger.settings.Settings;
import com.avast.android.utils.config.ConfigProvider;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.channels.Channel;

public final class BurgerCore_Factory implements Factory {
  public final InstanceFactory burgerConfigProvider;
  public final InstanceFactory configProvider;
  public final Provider schedulerProvider;
  public final Provider settingsProvider;
  public final Provider configChangeListenerProvider;
  public final ConfigModule_GetChannelFactory channelFactory;
  public final ConfigModule_GetCoroutineDispatcherFactory dispatcherFactory;
  
  public BurgerCore_Factory(InstanceFactory burgerConfigProvider, InstanceFactory configProvider, Provider schedulerProvider, Provider settingsProvider, Provider configChangeListenerProvider, ConfigModule_GetChannelFactory channelFactory, ConfigModule_GetCoroutineDispatcherFactory dispatcherFactory) {
    this.burgerConfigProvider = burgerConfigProvider;
    this.configProvider = configProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsProvider = settingsProvider;
    this.configChangeListenerProvider = configChangeListenerProvider;
    this.channelFactory = channelFactory;
    this.dispatcherFactory = dispatcherFactory;
  }
  
  @Override
  public final Object get() {
    // Every dependency is resolved again on each call, and nothing is cached here, so whether two
    // cores share a scheduler or settings object depends on the providers passed in. A provider
    // that yields another type makes its cast throw ClassCastException.
    return new BurgerCore((BurgerConfigProvider)burgerConfigProvider.get(), (ConfigProvider)configProvider.get(), (Scheduler)schedulerProvider.get(), (Settings)settingsProvider.get(), (ConfigChangeListenerImpl)configChangeListenerProvider.get(), (Channel)channelFactory.get(), (CoroutineDispatcher)dispatcherFactory.get());
  }
}
