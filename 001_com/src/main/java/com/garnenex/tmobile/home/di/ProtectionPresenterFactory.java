/*
 * Dagger factory for the protection tab presenter. Each get call reads a navigation model, an
 * analytics tracker and a screen tracker from their providers and passes them to
 * HomeModule.provideProtectionPresenter, which needs no other input. A null result raises
 * NullPointerException; otherwise the ObservableSource is returned.
 */
package com.garnenex.tmobile.home.di;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.observable.ObservableSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProtectionPresenterFactory implements Factory<ObservableSource> {
  private final HomeModule module;

  private final Provider<NavigationModel> homeProvider;

  private final Provider<AnalyticsTracker> leanProvider;

  private final Provider<ScreenTracker> baseProvider;

  public ProtectionPresenterFactory(
      HomeModule module,
      Provider<NavigationModel> homeProvider,
      Provider<AnalyticsTracker> leanProvider,
      Provider<ScreenTracker> baseProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider would first fail
    // inside get.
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
    // Arguments are evaluated left to right, so the model provider is called before either tracker
    // provider. Nothing is cached between calls.
    ObservableSource provided =
        module.provideProtectionPresenter(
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
    return new ProtectionPresenterFactory(module, homeProvider, leanProvider, baseProvider);
  }
}
