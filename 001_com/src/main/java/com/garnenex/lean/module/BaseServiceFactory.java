/*
 * Dagger factory that makes a ScreenTracker on each get by passing the provider's current Context
 * to LeanProvidersModule.provideBase.
 */
package com.garnenex.lean.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.garnenex.base.analytics.ScreenTracker;

import javax.inject.Provider;

public final class BaseServiceFactory implements Factory<ScreenTracker> {
  private final LeanProvidersModule module;

  private final Provider<Context> contextProvider;

  public BaseServiceFactory(LeanProvidersModule module, Provider<Context> contextProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise null arguments are
    // accepted and fail later in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenTracker get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null; nothing is cached, so each get calls the module again.
    return Preconditions.checkNotNull(
        module.provideBase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenTracker> create(LeanProvidersModule module, Provider<Context> contextProvider) {
    return new BaseServiceFactory(module, contextProvider);
  }
}
