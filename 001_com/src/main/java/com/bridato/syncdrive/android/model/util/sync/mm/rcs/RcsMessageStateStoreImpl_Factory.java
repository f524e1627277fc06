/*
 * Builds RcsMessageStateStoreImpl instances from four providers, resolving the log, database
 * helper and config manager again on each get call.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageStateDatabaseHelper;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RcsMessageStateStoreImpl_Factory implements Factory<RcsMessageStateStoreImpl> {
  public final Provider<MessageStateDatabaseHelper> helperProvider;
  public final Provider<Log> logProvider;
  public final Provider<ApiConfigManager> managerProvider;
  public final Provider<ContentValues> valuesProvider;

  /**
   * The constructor takes the log provider first, which is a different order from the field
   * declarations.
   */
  public RcsMessageStateStoreImpl_Factory(Provider<Log> logProvider,
                                          Provider<MessageStateDatabaseHelper> helperProvider, 
                                          Provider<ApiConfigManager> managerProvider, 
                                          Provider<ContentValues> valuesProvider) {  
    this.logProvider = logProvider;  
    this.helperProvider = helperProvider;  
    this.managerProvider = managerProvider;  
    this.valuesProvider = valuesProvider;  
  }

  @Override
  public RcsMessageStateStoreImpl get() {  
    // The ContentValues provider itself is handed over, not one value, because the store draws a
    // fresh ContentValues for each lookup result and write. Each call creates a new store.
    return new RcsMessageStateStoreImpl(logProvider.get(), helperProvider.get(), managerProvider.get(), valuesProvider);  
  }

}
