/*
 * Assembles the MMS MessageStateStore, marked with a name qualifier and Singleton scope metadata,
 * through the module's provideMmsMessageStateStore. Its inputs are a Log, the MMS
 * MessageStateDatabaseHelper, an MmConfigurable and a raw content-values provider. The first three
 * are resolved eagerly in that order. The fourth is passed on as a Provider, so the module can
 * call it whenever it needs a value.
 */
package com.minonia.android.di;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideMmsMessageStateStoreFactory implements Factory<MessageStateStore> {
  public final ModelLibraryModule module;

  public final Provider<Log> logProvider;

  public final Provider<MessageStateDatabaseHelper> databaseHelperProvider;

  public final Provider<MmConfigurable> configurableProvider;

  /**
   * This raw, untyped Provider is passed through unresolved. The module decides when and how often
   * to call it, and its element type is not checked here.
   */
  public final Provider contentValuesProvider;

  public ModelLibraryModule_ProvideMmsMessageStateStoreFactory(ModelLibraryModule module,
      Provider<Log> logProvider,
      Provider<MessageStateDatabaseHelper> databaseHelperProvider,
      Provider<MmConfigurable> configurableProvider,
      Provider contentValuesProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.configurableProvider = configurableProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public final MessageStateStore get() {
    Log log = logProvider.get();
    MessageStateDatabaseHelper databaseHelper = databaseHelperProvider.get();
    MmConfigurable configurable = configurableProvider.get();
    // Dependencies are resolved in the order log, database helper, configurable. A failure in any
    // of them aborts get() before the module is called.
    MessageStateStore store = module.provideMmsMessageStateStore(log, databaseHelper, configurable, contentValuesProvider);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
