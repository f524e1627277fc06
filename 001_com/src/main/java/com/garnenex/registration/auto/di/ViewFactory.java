/*
 * Dagger-style factory for the auto-registration view. Unlike the state factory, each get call
 * creates a new view, because createView constructs one every time.
 */
package com.garnenex.registration.auto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.garnenex.registration.auto.ui.view.AutoRegistrationView;

public final class ViewFactory implements Factory<AutoRegistrationView> {
    private final AutoRegistrationModule module;

    public ViewFactory(AutoRegistrationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public AutoRegistrationView get() {
        return provideView();
    }

    /**
     * If the module returns null, an exception with this message is thrown instead of returning
     * it.
     */
    public AutoRegistrationView provideView() {
        return Preconditions.checkNotNull(module.createView(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AutoRegistrationView> create(AutoRegistrationModule module) {
        return new ViewFactory(module);
    }
}
