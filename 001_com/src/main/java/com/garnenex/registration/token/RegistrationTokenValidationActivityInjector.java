/*
 * Dagger member injector that fills the presenter and view fields of
 * RegistrationTokenValidationActivity from two providers. create wraps the constructor.
 * injectMembers runs on an existing activity instance and pulls one value from each provider per
 * call.
 */
package com.garnenex.registration.token;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegistrationTokenValidationActivityInjector implements MembersInjector<RegistrationTokenValidationActivity> {


    private final Provider<com.garnenex.registration.token.ui.presenter.TokenPresenter> presenterProvider;
    private final Provider<com.garnenex.registration.token.ui.view.RegistrationTokenValidationView> viewProvider;

    public RegistrationTokenValidationActivityInjector(
            Provider<com.garnenex.registration.token.ui.presenter.TokenPresenter> presenterProvider,
            Provider<com.garnenex.registration.token.ui.view.RegistrationTokenValidationView> viewProvider) {

        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider is stored and fails later at injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<RegistrationTokenValidationActivity> create(
            Provider<com.garnenex.registration.token.ui.presenter.TokenPresenter> presenterProvider,
            Provider<com.garnenex.registration.token.ui.view.RegistrationTokenValidationView> viewProvider) {
        return new RegistrationTokenValidationActivityInjector(presenterProvider, viewProvider);
    }

    @Override
    public void injectMembers(RegistrationTokenValidationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether the activity gets a fresh or a shared
        // object depends on how the providers are scoped.
        instance.presenter = presenterProvider.get();
        instance.view = viewProvider.get();
    }


}
