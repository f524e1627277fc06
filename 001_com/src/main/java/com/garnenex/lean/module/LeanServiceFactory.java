/*
 * Dagger factory that makes an AnalyticsTracker on each get by passing the provider's current
 * Context to LeanProvidersModule.provideLean.
 */
package com.garnenex.lean.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.garnenex.lean.AnalyticsTracker;

import javax.inject.Provider;

public final class LeanServiceFactory implements Factory<AnalyticsTracker> {
  private final LeanProvidersModule module;

  private final Provider<Context> contextProvider;

  public LeanServiceFactory(LeanProvidersModule module, Provider<Context> contextProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise null arguments are
    // accepted and fail later in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Throws NullPointerException with this message if provideLean returns null; nothing is
    // cached, so each get calls the module again.
    return Preconditions.checkNotNull(
        module.provideLean(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsTracker> create(LeanProvidersModule module, Provider<Context> contextProvider) {
    return new LeanServiceFactory(module, contextProvider);
  }
}
