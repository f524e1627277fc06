/*
 * Assigns the three fields of an EditEmailActivity from the providers given at construction,
 * calling each provider's get() once per injectMembers call.
 */
package com.garnenex.registration.token.editemail;

import com.garnenex.registration.token.editemail.store.EmailSource;
import com.garnenex.registration.token.editemail.ui.presenter.EditEmailPresenter;
import com.garnenex.registration.token.editemail.ui.view.EditEmailView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditEmailActivityMembersInjector implements MembersInjector<EditEmailActivity> {
    private final Provider<EmailSource> presenterProvider;
    private final Provider<EditEmailPresenter> viewModelProvider;
    private final Provider<EditEmailView> viewProvider;

    public EditEmailActivityMembersInjector(
            Provider<EmailSource> presenterProvider,
            Provider<EditEmailPresenter> viewModelProvider,
            Provider<EditEmailView> viewProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider surfaces
        // later as a NullPointerException in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<EditEmailActivity> create(
            Provider<EmailSource> presenterProvider,
            Provider<EditEmailPresenter> viewModelProvider,
            Provider<EditEmailView> viewProvider) {
        return new EditEmailActivityMembersInjector(presenterProvider, viewModelProvider, viewProvider);
    }

    @Override
    public void injectMembers(EditEmailActivity instance) {
        // Rejects a null activity before any provider is touched, so no instances are created for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in the order source, presenter, view, and each gets whatever its
        // provider returns. Whether the activity's EmailSource is the same one the presenter uses
        // therefore depends on the providers.
        instance.presenter = presenterProvider.get();
        instance.viewModel = viewModelProvider.get();
        instance.view = viewProvider.get();
    }
}
