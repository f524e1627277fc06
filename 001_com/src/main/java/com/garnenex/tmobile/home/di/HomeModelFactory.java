/*
 * Dagger factory for the navigation model. Each get call reads a Context from its provider and
 * passes it to HomeModule.provideHomeModel, which restores any saved navigation state.
 */
package com.garnenex.tmobile.home.di;

import android.content.Context;

import com.garnenex.tmobile.home.navigation.NavigationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeModelFactory implements Factory<NavigationModel> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  public HomeModelFactory(HomeModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationModel get() {
    // A null model becomes a NullPointerException here, so callers never receive null. Nothing is
    // cached, so each call rebuilds the model from the saved bundle.
    NavigationModel provided = module.provideHomeModel(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavigationModel> create(HomeModule module, Provider<Context> contextProvider) {
    return new HomeModelFactory(module, contextProvider);
  }
}
