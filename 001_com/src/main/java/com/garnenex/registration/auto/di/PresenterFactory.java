/*
 * Dagger-style factory that builds the presenter by pulling a state store from its provider and
 * passing it to the module's createPresenter. Each get call asks the provider again and builds a
 * new presenter. If the module returns null, an exception is thrown instead.
 */
package com.garnenex.registration.auto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.garnenex.registration.auto.state.store.AutoRegistrationState;
import com.garnenex.registration.auto.ui.presenter.AutoRegistrationContract;

public final class PresenterFactory implements Factory<AutoRegistrationContract> {
    private final AutoRegistrationModule module;
    private final Provider<AutoRegistrationState> stateProvider;

    public PresenterFactory(AutoRegistrationModule module,
        Provider<AutoRegistrationState> stateProvider) {
        // These are Java assert statements, so they only run when assertions are enabled.
        assert module != null;
        this.module = module;
        assert stateProvider != null;
        this.stateProvider = stateProvider;
    }

    @Override public AutoRegistrationContract get() {
        return providePresenter();
    }

    public AutoRegistrationContract providePresenter() {
        return Preconditions.checkNotNull(module.createPresenter(stateProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that does the same as the constructor but returns the Factory interface
     * type.
     */
    public static Factory<AutoRegistrationContract> create(AutoRegistrationModule module,
        Provider<AutoRegistrationState> stateProvider) {
        return new PresenterFactory(module, stateProvider);
    }
}
