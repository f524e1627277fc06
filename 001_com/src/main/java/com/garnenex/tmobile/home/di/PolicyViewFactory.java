/*
 * Dagger factory that returns a new policy view from HomeModule on each get call, typed as
 * ObserverSource, and throws NullPointerException for a null result.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.tmobile.observer.ObserverSource;

import dagger.internal.Factory;

public final class PolicyViewFactory implements Factory<ObserverSource> {
  private final HomeModule module;

  /**
   * Keeps only the module; the view is created in get.
   */
  public PolicyViewFactory(HomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObserverSource get() {
    ObserverSource provided = module.providePolicyView();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObserverSource> create(HomeModule module) {
    return new PolicyViewFactory(module);
  }
}
