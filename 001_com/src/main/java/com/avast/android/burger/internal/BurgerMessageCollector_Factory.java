/*
 * Creates a BurgerMessageCollector on each get() call. Most dependencies are resolved to objects
 * first. The product, identity and connection factories are passed over as they are, so the
 * collector can call them later and get messages built from the config the provider holds at that
 * time. The context is the instance bound into the component, and the dispatcher factory yields
 * the IO dispatcher.
 */
package com.avast.android.burger.internal;

import android.content.Context;

import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.dagger.AnalyticsModule_GetConnectionFactory;
import com.avast.android.burger.internal.dagger.AnalyticsModule_GetIdentityFactory;
import com.avast.android.burger.internal.dagger.AnalyticsModule_GetProductFactory;
import com.avast.android.burger.internal.dagger.ConfigModule_GetCoroutineDispatcherFactory;
import com.avast.android.burger.internal.filter.TopicFilter;
import com.avast.android.burger.internal.scheduling.Scheduler;
import com.avast.android.burger.internal.storage.PersistedEventsManager;
import com.avast.android.burger.internal.storage.PersistedRecordsManager;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BurgerMessageCollector_Factory implements Factory {
  public final Provider topicFilterProvider;
  public final Provider persistedEventsManagerProvider;
  public final Provider persistedRecordsManagerProvider;
  public final InstanceFactory burgerConfigProvider;
  public final Provider schedulerProvider;
  public final InstanceFactory contextProvider;
  /**
   * Each of these three reads the config again on every get(), because it goes through the config
   * factory instead of a stored value.
   */
  public final AnalyticsModule_GetProductFactory productFactory;
  public final AnalyticsModule_GetIdentityFactory identityFactory;
  public final AnalyticsModule_GetConnectionFactory connectionFactory;
  public final ConfigModule_GetCoroutineDispatcherFactory dispatcherFactory;
  
  public BurgerMessageCollector_Factory(Provider topicFilterProvider, Provider persistedEventsManagerProvider, Provider persistedRecordsManagerProvider, InstanceFactory burgerConfigProvider, Provider schedulerProvider, InstanceFactory contextProvider, AnalyticsModule_GetProductFactory productFactory, AnalyticsModule_GetIdentityFactory identityFactory, AnalyticsModule_GetConnectionFactory connectionFactory, ConfigModule_GetCoroutineDispatcherFactory dispatcherFactory) {
    this.topicFilterProvider = topicFilterProvider;
    this.persistedEventsManagerProvider = persistedEventsManagerProvider;
    this.persistedRecordsManagerProvider = persistedRecordsManagerProvider;
    this.burgerConfigProvider = burgerConfigProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.productFactory = productFactory;
    this.identityFactory = identityFactory;
    this.connectionFactory = connectionFactory;
    this.dispatcherFactory = dispatcherFactory;
  }
  
  @Override
  public final Object get() {
    // The three analytics factories are passed without calling get(), unlike the other arguments,
    // which leaves building Product, Identity and Connection to the collector. A null from those
    // @Provides methods is rejected inside the factories when the collector calls them, not at
    // this point.
    return new BurgerMessageCollector((TopicFilter)topicFilterProvider.get(), (PersistedEventsManager)persistedEventsManagerProvider.get(), (PersistedRecordsManager)persistedRecordsManagerProvider.get(), (BurgerConfigProvider)burgerConfigProvider.get(), (Scheduler)schedulerProvider.get(), (Context)contextProvider.get(), productFactory, identityFactory, connectionFactory, (CoroutineDispatcher)dispatcherFactory.get());
  }
}
