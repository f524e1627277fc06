/*
 * Supplies the Uri from the module's provideCallsContentUri under a Named, Singleton-scoped
 * binding.
 */
package com.minonia.android.di;

import android.net.Uri;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideCallsContentUriFactory implements Factory {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideCallsContentUriFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // provideCallsContentUri takes no arguments, so this factory depends on nothing but the
    // module.
    Uri uri = module.provideCallsContentUri();
    // A null from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(uri);
    return uri;
  }
}
