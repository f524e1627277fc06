package com.garnenex.registration.auto.di;

import a.a.c_2;
import a.a.f;
import javax.a.a_2;

import com.garnenex.registration.auto.state.store.AutoRegistrationState;
import com.garnenex.registration.auto.ui.presenter.AutoRegistrationContract;

/**
 * Builds a presenter from the module, passing it the state store that comes from stateProvider.
 */
public final class PresenterFactory implements c_2<AutoRegistrationContract> {
    private final AutoRegistrationModule module;
    private final a_2<AutoRegistrationState> stateProvider;

    /**
     * Both arguments must be non-null. The asserts check this only when assertions are enabled.
     */
    public PresenterFactory(AutoRegistrationModule module,
        a_2<AutoRegistrationState> stateProvider) {
        assert module != null;
        this.module = module;
        assert stateProvider != null;
        this.stateProvider = stateProvider;
    }

    @Override public AutoRegistrationContract b() {
        return providePresenter();
    }

    public AutoRegistrationContract providePresenter() {
        // Every call builds a new presenter with new navigators bound to the module's activity.
        // Nothing is cached here.
        return f.a(module.createPresenter(stateProvider.b()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<AutoRegistrationContract> create(AutoRegistrationModule module,
        a_2<AutoRegistrationState> stateProvider) {
        return new PresenterFactory(module, stateProvider);
    }
}
