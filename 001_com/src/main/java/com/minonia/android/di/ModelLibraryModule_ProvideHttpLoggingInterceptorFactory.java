/*
 * Supplies an HTTP logging interceptor by asking the module to build one around a Log obtained
 * from logProvider.
 */
package com.minonia.android.di;

import com.minonia.android.util.Log;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideHttpLoggingInterceptorFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Log> logProvider;

  public ModelLibraryModule_ProvideHttpLoggingInterceptorFactory(ModelLibraryModule module,
      Provider<Log> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    // Calls logProvider.get() and the module method again on each get(); a null result throws
    // NullPointerException carrying this message rather than reaching the caller.
    return Preconditions.checkNotNull(module.provideHttpLoggingInterceptor(logProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
