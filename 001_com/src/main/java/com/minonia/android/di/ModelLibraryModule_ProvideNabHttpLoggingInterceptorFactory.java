/*
 * Supplies a second HTTP logging interceptor, built by the module's
 * provideNabHttpLoggingInterceptor from a Log taken from logProvider.
 */
package com.minonia.android.di;

import com.minonia.android.util.Log;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideNabHttpLoggingInterceptorFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Log> logProvider;

  public ModelLibraryModule_ProvideNabHttpLoggingInterceptorFactory(ModelLibraryModule module,
      Provider<Log> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    // Resolves logProvider and calls the module on each get(); a null interceptor throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideNabHttpLoggingInterceptor(logProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
