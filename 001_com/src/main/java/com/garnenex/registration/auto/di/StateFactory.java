/*
 * Dagger-style factory that exposes the module's state store. After the first call, each get
 * returns the same cached instance.
 */
package com.garnenex.registration.auto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.garnenex.registration.auto.state.store.AutoRegistrationState;

public final class StateFactory implements Factory<AutoRegistrationState> {
    private final AutoRegistrationModule module;

    public StateFactory(AutoRegistrationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public AutoRegistrationState get() {
        return provideState();
    }

    /**
     * Throws with this message if the module yields null. provideStateStore always returns a
     * constructed store, so that cannot happen.
     */
    public AutoRegistrationState provideState() {
        return Preconditions.checkNotNull(module.provideStateStore(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AutoRegistrationState> create(AutoRegistrationModule module) {
        return new StateFactory(module);
    }
}
