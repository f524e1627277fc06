/*
 * Supplies a DataSenderHelper built from the bound context and config provider, plus the records
 * manager, server interface and settings resolved through providers. Each get() resolves all five
 * in constructor order and builds a new helper, and Dagger's check rejects a null one.
 */
package com.avast.android.burger.internal.dagger;

import android.content.Context;

import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.server.DataSenderHelper;
import com.avast.android.burger.internal.server.ServerInterface;
import com.avast.android.burger.internal.storage.PersistedRecordsManager;
import com.avast.android.burger.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BackendModule_ProvideHelperFactory implements Factory {
  public final InstanceFactory contextProvider;
  public final Provider persistedRecordsManagerProvider;
  public final Provider serverInterfaceProvider;
  /**
   * The helper gets the config provider object rather than a BurgerConfig snapshot.
   */
  public final InstanceFactory burgerConfigProvider;
  
  public final Provider settingsProvider;
  
  public BackendModule_ProvideHelperFactory(InstanceFactory contextProvider, Provider persistedRecordsManagerProvider, Provider serverInterfaceProvider, InstanceFactory burgerConfigProvider, Provider settingsProvider) {
    this.contextProvider = contextProvider;
    this.persistedRecordsManagerProvider = persistedRecordsManagerProvider;
    this.serverInterfaceProvider = serverInterfaceProvider;
    this.burgerConfigProvider = burgerConfigProvider;
    this.settingsProvider = settingsProvider;
  }
  
  @Override
  public final Object get() {
    // Resolving the server interface also resolves the OkHttp client and backend provider behind
    // it.
    DataSenderHelper helper = BackendModule.provideHelper((Context)contextProvider.get(), (PersistedRecordsManager)persistedRecordsManagerProvider.get(), (ServerInterface)serverInterfaceProvider.get(), (BurgerConfigProvider)burgerConfigProvider.get(), (Settings)settingsProvider.get());
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
