/*
 * Dagger factory for the singleton-scoped, Named SMS MessageStateStore. Each get() resolves a Log,
 * a MessageStateDatabaseHelper and an MmConfigurable, then calls provideSmsMessageStateStore with
 * them and with the content values Provider, which is forwarded without being called. The store is
 * null-checked before return. The factory keeps no instance, so one shared store relies on
 * singleton scoping applied outside it.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideSmsMessageStateStoreFactory
    implements Factory {
  public final ModelLibraryModule module;

  public final Provider logProvider;

  public final Provider messageStateDatabaseHelperProvider;

  public final Provider mmConfigurableProvider;

  /**
   * Kept as a Provider so the module, or the store it builds, chooses when and how often to obtain
   * values from it.
   */
  public final Provider contentValuesProvider;

  public ModelLibraryModule_ProvideSmsMessageStateStoreFactory(ModelLibraryModule module,
      Provider logProvider,
      Provider messageStateDatabaseHelperProvider,
      Provider mmConfigurableProvider,
      Provider contentValuesProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.messageStateDatabaseHelperProvider = messageStateDatabaseHelperProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public final Object get() {
    // Resolution happens in this order; a failure in any provider stops the call before the module
    // runs.
    Log log = (Log) logProvider.get();
    MessageStateDatabaseHelper messageStateDatabaseHelper =
        (MessageStateDatabaseHelper) messageStateDatabaseHelperProvider.get();
    MmConfigurable mmConfigurable = (MmConfigurable) mmConfigurableProvider.get();
    MessageStateStore messageStateStore = module.provideSmsMessageStateStore(log,
        messageStateDatabaseHelper, mmConfigurable, contentValuesProvider);
    Preconditions.checkNotNullFromProvides(messageStateStore);
    return messageStateStore;
  }
}
