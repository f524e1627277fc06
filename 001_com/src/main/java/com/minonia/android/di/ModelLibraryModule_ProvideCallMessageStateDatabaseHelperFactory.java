/*
 * Builds the MessageStateDatabaseHelper for calls by passing the Context from its provider to
 * provideCallMessageStateDatabaseHelper and null-checking the result.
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

/**
 * The binding has a Named qualifier but no recorded scope, so each get() asks the module again
 * rather than reusing a helper.
 */
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideCallMessageStateDatabaseHelperFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    MessageStateDatabaseHelper helper =
        module.provideCallMessageStateDatabaseHelper(contextProvider.get());
    // A null from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
