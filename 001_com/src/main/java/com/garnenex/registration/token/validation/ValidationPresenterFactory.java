/*
 * Adapts ValidationModule.createPresenter to a Factory: each get() resolves a Context and has the
 * module build a new TokenPresenter. That presenter is given the token taken from the module's
 * intent, or nothing if the token extra is missing or empty.
 */
package com.garnenex.registration.token.validation;

import android.content.Context;

import com.garnenex.registration.token.ui.presenter.TokenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory to create a Presenter.
 */
public final class ValidationPresenterFactory implements Factory<TokenPresenter> {
    private final ValidationModule module;

    private final Provider<Context> contextProvider;

    public ValidationPresenterFactory(ValidationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public TokenPresenter get() {
        // The module builds a fresh presenter on every call. A null result throws
        // NullPointerException with this message instead of being injected.
        return Preconditions.checkNotNull(
                module.createPresenter(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TokenPresenter> create(
            ValidationModule module, Provider<Context> contextProvider) {
        return new ValidationPresenterFactory(module, contextProvider);
    }
}
