/*
 * Dagger factory that returns a new home view from HomeModule on each get call and rejects a null
 * result with a NullPointerException.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.tmobile.home.ui.view.HomeView;

import dagger.internal.Factory;

public final class HomeViewFactory implements Factory<HomeView> {
  private final HomeModule module;

  public HomeViewFactory(HomeModule module) {
    // Checked only when assertions are enabled. Otherwise a null module fails on the first get
    // call.
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeView get() {
    HomeView provided = module.provideHomeView();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HomeView> create(HomeModule module) {
    return new HomeViewFactory(module);
  }
}
