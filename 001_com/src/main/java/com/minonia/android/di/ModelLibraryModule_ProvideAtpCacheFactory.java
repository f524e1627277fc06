/*
 * Supplies an OkHttp Cache from ModelLibraryModule.provideAtpCache, which receives a resolved
 * Context and Log.
 */
package com.minonia.android.di;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class ModelLibraryModule_ProvideAtpCacheFactory implements Factory<Cache> {
  public final ModelLibraryModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public ModelLibraryModule_ProvideAtpCacheFactory(ModelLibraryModule module,
      Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Cache get() {
    // Both dependencies are resolved on each get() before the module call; a null Cache is
    // rejected with NullPointerException rather than injected, so the module must always return
    // one.
    return Preconditions.checkNotNull(module.provideAtpCache(contextProvider.get(), logProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
