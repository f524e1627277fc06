/*
 * Dagger factory that resolves a LogImpl, passes it to the module's provideSaltLog and returns the
 * result as the singleton salt Log binding.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.salt.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideSaltLogFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider logImplProvider;

  public ModelLibraryModule_ProvideSaltLogFactory(ModelLibraryModule module,
      Provider logImplProvider) {
    this.module = module;
    this.logImplProvider = logImplProvider;
  }

  @Override
  public final Object get() {
    LogImpl logImpl = (LogImpl) logImplProvider.get();
    Log log = module.provideSaltLog(logImpl);
    // A null from the module throws NullPointerException here rather than handing a null Log to
    // classes that inject it.
    Preconditions.checkNotNullFromProvides(log);
    return log;
  }
}
