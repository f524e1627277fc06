/*
 * Adapts EditEmailModule.createViewModel to a Factory: each get() pulls a Context and an
 * EmailSource from their providers and passes both to the module. The module wires them, with a
 * router, validator and metadata, into a new EditEmailPresenterImpl.
 */
package com.garnenex.registration.token.editemail.injection;

import android.content.Context;

import com.garnenex.registration.token.editemail.store.EmailSource;
import com.garnenex.registration.token.editemail.ui.presenter.EditEmailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory to create a ViewModel.
 */
public final class EditEmailViewModelFactory implements Factory<EditEmailPresenter> {
    private final EditEmailModule module;

    private final Provider<Context> contextProvider;
    /**
     * Supplies the email source the presenter is built around. Whether this is the same instance
     * injected into the activity depends on this provider's scoping.
     */
    private final Provider<EmailSource> presenterProvider;

    public EditEmailViewModelFactory(
            EditEmailModule module,
            Provider<Context> contextProvider,
            Provider<EmailSource> presenterProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditEmailPresenter get() {
        // Java evaluates the arguments left to right, so the Context is resolved before the email
        // source. A null presenter from the module throws NullPointerException instead of being
        // injected.
        return Preconditions.checkNotNull(
                module.createViewModel(contextProvider.get(), presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EditEmailPresenter> create(
            EditEmailModule module,
            Provider<Context> contextProvider,
            Provider<EmailSource> presenterProvider) {
        return new EditEmailViewModelFactory(module, contextProvider, presenterProvider);
    }
}
