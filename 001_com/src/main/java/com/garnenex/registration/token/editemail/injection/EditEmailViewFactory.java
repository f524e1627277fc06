/*
 * Adapts EditEmailModule.createView to a Factory, so each get() call builds a new EditEmailView
 * for the module's activity.
 */
package com.garnenex.registration.token.editemail.injection;

import com.garnenex.registration.token.editemail.ui.view.EditEmailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory to create a View.
 */
public final class EditEmailViewFactory implements Factory<EditEmailView> {
    private final EditEmailModule module;

    public EditEmailViewFactory(EditEmailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public EditEmailView get() {
        // A null view from the module becomes a NullPointerException here rather than a null
        // injected field.
        return Preconditions.checkNotNull(module.createView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EditEmailView> create(EditEmailModule module) {
        return new EditEmailViewFactory(module);
    }
}
