/*
 * Supplies SharedPreferences for the message manager, which the module's
 * provideMessageManagerSharedPreferences obtains from an injected Android Context. The name
 * qualifier lets this binding coexist with SharedPreferences bindings under other names.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideMessageManagerSharedPreferencesFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final SharedPreferences get() {
    // The Context is resolved on each get(). Only the module method decides which preferences file
    // the result refers to.
    Context context = contextProvider.get();
    SharedPreferences preferences = module.provideMessageManagerSharedPreferences(context);
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
