/*
 * Dagger factory that builds a policy presenter on each get call from three provided values
 * (navigation model first, then the analytics tracker, then the screen tracker) through
 * HomeModule.providePolicyPresenter. The module also calls the create methods of the policy
 * controller and info provider with its activity each time.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.observable.ObservableSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PolicyPresenterFactory implements Factory<ObservableSource> {
  private final HomeModule module;

  private final Provider<NavigationModel> homeProvider;

  private final Provider<AnalyticsTracker> leanProvider;

  private final Provider<ScreenTracker> baseProvider;

  public PolicyPresenterFactory(
      HomeModule module,
      Provider<NavigationModel> homeProvider,
      Provider<AnalyticsTracker> leanProvider,
      Provider<ScreenTracker> baseProvider) {
    // Asserted non-null only when assertions are enabled.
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
    ObservableSource provided =
        module.providePolicyPresenter(
            homeProvider.get(), leanProvider.get(), baseProvider.get());
    // Turns a null module result into a NullPointerException, so injection fails here rather than
    // at the first use of the presenter.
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
    return new PolicyPresenterFactory(module, homeProvider, leanProvider, baseProvider);
  }
}
