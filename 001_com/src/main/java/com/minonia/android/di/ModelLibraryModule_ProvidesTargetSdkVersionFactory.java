/*
 * Supplies a @Named value computed by the module's providesTargetSdkVersion from a Context fetched
 * on each get(). The binding is unscoped, so the module method runs on every call.
 */
package com.minonia.android.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvidesTargetSdkVersionFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvidesTargetSdkVersionFactory(ModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    // Returned as is with no non-null check, unlike the other module factories here.
    return module.providesTargetSdkVersion(context);
  }
}
