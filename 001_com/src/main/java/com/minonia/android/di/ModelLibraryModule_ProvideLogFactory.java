/*
 * Binds the Log interface to LogImpl. get() resolves a LogImpl from implProvider, passes it to the
 * module's provideLog, and returns the result after a null check.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unlike most sibling factories, this one takes javax.inject.Provider rather than
 * javax.inject.Provider, so callers must pass that type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideLogFactory implements Factory<Log> {
  public final ModelLibraryModule module;

  // Queried on each get(). This class caches nothing, so whether one LogImpl is shared depends on
  // what this provider returns.
  public final Provider<LogImpl> implProvider;

  public ModelLibraryModule_ProvideLogFactory(ModelLibraryModule module,
      Provider<LogImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Log get() {
    LogImpl impl = implProvider.get();
    Log log = module.provideLog(impl);
    Preconditions.checkNotNullFromProvides(log);
    return log;
  }
}
