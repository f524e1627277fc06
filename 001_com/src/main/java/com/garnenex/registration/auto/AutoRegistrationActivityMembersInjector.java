/*
 * Dagger members injector for AutoRegistrationActivity that fills its state, viewModel and view
 * fields from three providers. The activity triggers it through the component built in onCreate.
 */
package com.garnenex.registration.auto;

import com.garnenex.registration.auto.state.store.AutoRegistrationState;
import com.garnenex.registration.auto.ui.presenter.AutoRegistrationContract;
import com.garnenex.registration.auto.ui.view.AutoRegistrationView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AutoRegistrationActivityMembersInjector implements MembersInjector<AutoRegistrationActivity> {
  private final Provider<AutoRegistrationState> stateProvider;
  private final Provider<AutoRegistrationContract> viewModelProvider;
  private final Provider<AutoRegistrationView> viewProvider;

  /**
   * The null checks are Java asserts, so they run only when assertions are enabled; otherwise a
   * null provider fails later in injectMembers.
   */
  public AutoRegistrationActivityMembersInjector(Provider<AutoRegistrationState> stateProvider, Provider<AutoRegistrationContract> viewModelProvider, Provider<AutoRegistrationView> viewProvider) {  
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<AutoRegistrationActivity> create(Provider<AutoRegistrationState> stateProvider, Provider<AutoRegistrationContract> viewModelProvider, Provider<AutoRegistrationView> viewProvider) {  
      return new AutoRegistrationActivityMembersInjector(stateProvider, viewModelProvider, viewProvider);
  }

  @Override
  public void injectMembers(AutoRegistrationActivity instance) {  
    // An explicit NPE with a message instead of a failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at injection time, so whether instances are
    // shared depends on the provider's scope.
    instance.state = stateProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.view = viewProvider.get();
  }

}
