/*
 * Dagger factory for the overflow presenter. On each get call it reads a navigation model, an
 * analytics tracker and a screen tracker from its three providers, in that order, and passes them
 * to HomeModule.provideOverflowPresenter. A null result becomes a NullPointerException; otherwise
 * the presenter is returned as an ObservableSource.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.observable.ObservableSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverflowPresenterFactory implements Factory<ObservableSource> {
  private final HomeModule module;

  private final Provider<NavigationModel> homeProvider;

  private final Provider<AnalyticsTracker> leanProvider;

  private final Provider<ScreenTracker> baseProvider;

  public OverflowPresenterFactory(
      HomeModule module,
      Provider<NavigationModel> homeProvider,
      Provider<AnalyticsTracker> leanProvider,
      Provider<ScreenTracker> baseProvider) {
    // The asserts apply only when assertions are enabled. Without them a null provider is stored
    // and fails at its first use in get.
    assert module != null;
    this.module = module;
    assert homeProvider != null;
    this.homeProvider = homeProvider;
    assert leanProvider != null;
    this.leanProvider = leanProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
  }

  @Override
  public ObservableSource get() {
    // No result is kept, so every call gives a newly built presenter.
    ObservableSource provided =
        module.provideOverflowPresenter(
            homeProvider.get(), leanProvider.get(), baseProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ObservableSource> create(
      HomeModule module,
      Provider<NavigationModel> homeProvider,
      Provider<AnalyticsTracker> leanProvider,
      Provider<ScreenTracker> baseProvider) {
    return new OverflowPresenterFactory(module, homeProvider, leanProvider, baseProvider);
  }
}
