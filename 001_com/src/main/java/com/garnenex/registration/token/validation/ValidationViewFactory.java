/*
 * Adapts ValidationModule.createView to a Factory, so each get() builds a new
 * RegistrationTokenValidationView bound to the module's activity.
 */
package com.garnenex.registration.token.validation;

import com.garnenex.registration.token.ui.view.RegistrationTokenValidationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory to create a View.
 */
public final class ValidationViewFactory implements Factory<RegistrationTokenValidationView> {
    private final ValidationModule module;

    public ValidationViewFactory(ValidationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RegistrationTokenValidationView get() {
        // Turns a null view from the module into a NullPointerException when the view is resolved,
        // rather than leaving a null field to fail later.
        return Preconditions.checkNotNull(
                module.createView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RegistrationTokenValidationView> create(ValidationModule module) {
        return new ValidationViewFactory(module);
    }
}
