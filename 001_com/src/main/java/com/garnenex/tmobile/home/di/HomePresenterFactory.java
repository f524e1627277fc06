/*
 * Dagger factory that gets a navigation model from its provider on each get call and passes it to
 * HomeModule.provideHomePresenter. It throws NullPointerException if the module returns null.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.binding.NavigationBridge;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<NavigationBridge> {
  private final HomeModule module;

  private final Provider<NavigationModel> homeProvider;

  public HomePresenterFactory(HomeModule module, Provider<NavigationModel> homeProvider) {
    assert module != null;
    this.module = module;
    assert homeProvider != null;
    this.homeProvider = homeProvider;
  }

  @Override
  public NavigationBridge get() {
    // Nothing is cached, so each call wraps a model in a new bridge. Whether that model is shared
    // depends on the provider passed in.
    NavigationBridge provided = module.provideHomePresenter(homeProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavigationBridge> create(HomeModule module, Provider<NavigationModel> homeProvider) {
    return new HomePresenterFactory(module, homeProvider);
  }
}
