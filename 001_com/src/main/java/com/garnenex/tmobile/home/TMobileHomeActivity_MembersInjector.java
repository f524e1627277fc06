/*
 * Dagger members injector for TMobileHomeActivity. It keeps one Provider for each injected field,
 * and injectMembers assigns each field from its provider. The static create method just passes the
 * seven providers to the constructor.
 */
package com.garnenex.tmobile.home;

import com.garnenex.tmobile.observable.ObservableSource;
import com.garnenex.tmobile.observer.ObserverSource;
import com.garnenex.tmobile.help.ui.presenter.HelpObservers;
import com.garnenex.tmobile.help.ui.view.HelpView;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.binding.NavigationBridge;
import com.garnenex.tmobile.home.ui.state.NavigationState;
import com.garnenex.tmobile.home.ui.view.HomeView;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class TMobileHomeActivity_MembersInjector implements MembersInjector<TMobileHomeActivity> {
  private final Provider<NavigationModel> navigationProvider;
  private final Provider<NavigationBridge> homePresenterProvider;
  private final Provider<HomeView> homeViewProvider;
  private final Provider<Map<NavigationState.NavigationItem, ObservableSource>> tabControllersProvider;
  private final Provider<Map<NavigationState.NavigationItem, ObserverSource>> tabViewsProvider;
  private final Provider<HelpObservers> helpPresenterProvider;
  private final Provider<HelpView> helpViewProvider;

  public TMobileHomeActivity_MembersInjector(
      Provider<NavigationModel> navigationProvider,
      Provider<NavigationBridge> homePresenterProvider,
      Provider<HomeView> homeViewProvider,
      Provider<Map<NavigationState.NavigationItem, ObservableSource>> tabControllersProvider,
      Provider<Map<NavigationState.NavigationItem, ObserverSource>> tabViewsProvider,
      Provider<HelpObservers> helpPresenterProvider,
      Provider<HelpView> helpViewProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, when get is called on it.
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
    assert homeViewProvider != null;
    this.homeViewProvider = homeViewProvider;
    assert tabControllersProvider != null;
    this.tabControllersProvider = tabControllersProvider;
    assert tabViewsProvider != null;
    this.tabViewsProvider = tabViewsProvider;
    assert helpPresenterProvider != null;
    this.helpPresenterProvider = helpPresenterProvider;
    assert helpViewProvider != null;
    this.helpViewProvider = helpViewProvider;
  }

  public static MembersInjector<TMobileHomeActivity> create(
      Provider<NavigationModel> navigationProvider,
      Provider<NavigationBridge> homePresenterProvider,
      Provider<HomeView> homeViewProvider,
      Provider<Map<NavigationState.NavigationItem, ObservableSource>> tabControllersProvider,
      Provider<Map<NavigationState.NavigationItem, ObserverSource>> tabViewsProvider,
      Provider<HelpObservers> helpPresenterProvider,
      Provider<HelpView> helpViewProvider) {
    return new TMobileHomeActivity_MembersInjector(
        navigationProvider,
        homePresenterProvider,
        homeViewProvider,
        tabControllersProvider,
        tabViewsProvider,
        helpPresenterProvider,
        helpViewProvider);
  }

  @Override
  public void injectMembers(TMobileHomeActivity instance) {
    // A null activity fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in field order. Whether it returns a new
    // or a shared instance depends on that provider's scope.
    instance.navigation = navigationProvider.get();
    instance.homePresenter = homePresenterProvider.get();
    instance.homeView = homeViewProvider.get();
    instance.tabControllers = tabControllersProvider.get();
    instance.tabViews = tabViewsProvider.get();
    instance.helpPresenter = helpPresenterProvider.get();
    instance.helpView = helpViewProvider.get();
  }
}
