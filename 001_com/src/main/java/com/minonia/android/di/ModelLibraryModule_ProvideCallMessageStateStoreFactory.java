/*
 * Assembles the call MessageStateStore. get() resolves a Log, a MessageStateDatabaseHelper and an
 * MmConfigurable, then hands them, along with the unresolved ContentValues provider, to
 * provideCallMessageStateStore. The binding is Named and Singleton-scoped.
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

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideCallMessageStateStoreFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Log> logProvider;

  /**
   * This is a raw Provider, so its get() returns Object. That is why the cast below is needed, and
   * it throws ClassCastException on any other type.
   */
  public final Provider databaseHelperProvider;

  public final Provider<MmConfigurable> configurableProvider;

  /**
   * This is also raw, and it is passed to the module as a Provider; this class never resolves it.
   */
  public final Provider contentValuesProvider;

  public ModelLibraryModule_ProvideCallMessageStateStoreFactory(ModelLibraryModule module,
      Provider<Log> logProvider,
      Provider databaseHelperProvider,
      Provider<MmConfigurable> configurableProvider,
      Provider contentValuesProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.configurableProvider = configurableProvider;
    this.contentValuesProvider = contentValuesProvider;
  }

  @Override
  public final Object get() {
    Log log = logProvider.get();
    MessageStateDatabaseHelper helper = (MessageStateDatabaseHelper) databaseHelperProvider.get();
    MmConfigurable configurable = configurableProvider.get();
    // Passing the provider instead of a single ContentValues lets the module fetch values
    // whenever, and as often as, it needs.
    MessageStateStore store = module.provideCallMessageStateStore(log, helper, configurable, contentValuesProvider);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
