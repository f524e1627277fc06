/*
 * Dagger factory for the Named SMS MessageStateDatabaseHelper, which the module's
 * provideSmsMessageStateDatabaseHelper builds from a Context supplied through a provider.
 */
package com.minonia.android.di;

import android.content.Context;

import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory
    implements Factory {
  public final ModelLibraryModule module;

  /**
   * Fetched on each get() call rather than stored, so the Context is whatever that provider
   * returns at that time.
   */
  public final Provider contextProvider;

  public ModelLibraryModule_ProvideSmsMessageStateDatabaseHelperFactory(ModelLibraryModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    MessageStateDatabaseHelper databaseHelper = module.provideSmsMessageStateDatabaseHelper(context);
    // A null helper from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(databaseHelper);
    return databaseHelper;
  }
}
