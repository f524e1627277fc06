package com.garnenex.registration.auto.di;

import a.a.c_2;
import a.a.f;

import com.garnenex.registration.auto.ui.view.AutoRegistrationView;

/**
 * Unlike the state store, a new view bound to the module's activity is built on every call.
 */
public final class ViewFactory implements c_2<AutoRegistrationView> {
    private final AutoRegistrationModule module;

    public ViewFactory(AutoRegistrationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public AutoRegistrationView b() {
        return provideView();
    }

    /**
     * Calls createView each time, so callers never share a view instance.
     */
    public AutoRegistrationView provideView() {
        return f.a(module.createView(),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<AutoRegistrationView> create(AutoRegistrationModule module) {
        return new ViewFactory(module);
    }
}
