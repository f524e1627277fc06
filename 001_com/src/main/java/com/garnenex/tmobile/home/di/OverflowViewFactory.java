/*
 * Dagger factory that asks HomeModule for a new overflow view on every get call and throws
 * NullPointerException rather than return null.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.tmobile.observer.ObserverSource;

import dagger.internal.Factory;

public final class OverflowViewFactory implements Factory<ObserverSource> {
  private final HomeModule module;

  public OverflowViewFactory(HomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObserverSource get() {
    // The view comes back typed only as ObserverSource.
    ObserverSource provided = module.provideOverflowView();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObserverSource> create(HomeModule module) {
    return new OverflowViewFactory(module);
  }
}
