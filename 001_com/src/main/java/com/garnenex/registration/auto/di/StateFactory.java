package com.garnenex.registration.auto.di;

import a.a.c_2;
import a.a.f;

import com.garnenex.registration.auto.state.store.AutoRegistrationState;

/**
 * Delegates to the module, so every call returns the store the module built on its first request.
 */
public final class StateFactory implements c_2<AutoRegistrationState> {
    private final AutoRegistrationModule module;

    /**
     * module must be non-null. The assert is checked only when assertions are enabled.
     */
    public StateFactory(AutoRegistrationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public AutoRegistrationState b() {
        return provideState();
    }

    public AutoRegistrationState provideState() {
        return f.a(module.provideStateStore(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<AutoRegistrationState> create(AutoRegistrationModule module) {
        return new StateFactory(module);
    }
}
