/*
 * Lets Dagger set a CreditCardEntryActivity's view field, calling the held Provider's get() once
 * for each injectMembers call.
 */
package com.garnenex.nativeclaims.ui.activity.widget;

import com.garnenex.nativeclaims.ui.view.CreditCardEntryView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreditCardEntryActivityMembersInjector implements MembersInjector<CreditCardEntryActivity> {
    private final Provider<CreditCardEntryView> viewProvider;

    public CreditCardEntryActivityMembersInjector(Provider<CreditCardEntryView> viewProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<CreditCardEntryActivity> create(Provider<CreditCardEntryView> viewProvider) {
        return new CreditCardEntryActivityMembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(CreditCardEntryActivity instance) {
        // A null target fails at once with a NullPointerException, and the provider is never
        // consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.view = viewProvider.get();
        }
    }
}
