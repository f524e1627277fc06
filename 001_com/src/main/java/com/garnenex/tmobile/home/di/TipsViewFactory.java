/*
 * Dagger factory that asks HomeModule for a new tips view on every get call and throws
 * NullPointerException instead of returning null.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.tmobile.observer.ObserverSource;

import dagger.internal.Factory;

public final class TipsViewFactory implements Factory<ObserverSource> {
  private final HomeModule module;

  public TipsViewFactory(HomeModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails on the first get
    // call.
    assert module != null;
    this.module = module;
  }

  @Override
  public ObserverSource get() {
    ObserverSource provided = module.provideTipsView();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObserverSource> create(HomeModule module) {
    return new TipsViewFactory(module);
  }
}
