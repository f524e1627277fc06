/*
 * Adapts EditEmailModule.createPresenter to a Factory: each get() resolves a Context from its
 * provider and asks the module for a new EmailSource, seeded with any email found in the module's
 * saved state.
 */
package com.garnenex.registration.token.editemail.injection;

import android.content.Context;

import com.garnenex.registration.token.editemail.store.EmailSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory to create a Presenter.
 */
public final class EditEmailPresenterFactory implements Factory<EmailSource> {
    private final EditEmailModule module;

    private final Provider<Context> contextProvider;

    public EditEmailPresenterFactory(EditEmailModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public EmailSource get() {
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // because the binding is not marked nullable. A null source is therefore never injected.
        return Preconditions.checkNotNull(
                module.createPresenter(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EmailSource> create(
            EditEmailModule module, Provider<Context> contextProvider) {
        return new EditEmailPresenterFactory(module, contextProvider);
    }
}
