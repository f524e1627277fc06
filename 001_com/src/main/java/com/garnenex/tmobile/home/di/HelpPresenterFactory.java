/*
 * Supplies help presenters on demand for Dagger. Each get call pulls a navigation model, an
 * analytics tracker and a screen tracker from their providers and passes them to
 * HomeModule.provideHelpPresenter, refusing a null result. The static create method only wraps the
 * constructor.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.tmobile.help.ui.presenter.HelpObservers;
import com.garnenex.tmobile.home.navigation.NavigationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpPresenterFactory implements Factory<HelpObservers> {
  private final HomeModule module;

  private final Provider<NavigationModel> homeProvider;

  private final Provider<AnalyticsTracker> leanProvider;

  private final Provider<ScreenTracker> baseProvider;

  public HelpPresenterFactory(
      HomeModule module,
      Provider<NavigationModel> homeProvider,
      Provider<AnalyticsTracker> leanProvider,
      Provider<ScreenTracker> baseProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null argument is
    // stored and later fails with a NullPointerException inside get.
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
  public HelpObservers get() {
    // Providers are read left to right, so the navigation model is fetched before either tracker.
    // Nothing is cached, so every call builds a new presenter.
    HelpObservers provided =
        module.provideHelpPresenter(
            homeProvider.get(), leanProvider.get(), baseProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HelpObservers> create(
      HomeModule module,
      Provider<NavigationModel> homeProvider,
      Provider<AnalyticsTracker> leanProvider,
      Provider<ScreenTracker> baseProvider) {
    return new HelpPresenterFactory(module, homeProvider, leanProvider, baseProvider);
  }
}
