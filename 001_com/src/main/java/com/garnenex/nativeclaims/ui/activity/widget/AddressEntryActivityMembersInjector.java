/*
 * Fills the view field of an AddressEntryActivity from a Dagger Provider, calling get() once per
 * injection.
 */
package com.garnenex.nativeclaims.ui.activity.widget;

import com.garnenex.nativeclaims.ui.view.AddressEntryView;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddressEntryActivityMembersInjector implements MembersInjector<AddressEntryActivity> {
    private final Provider<AddressEntryView> viewProvider;

    public AddressEntryActivityMembersInjector(Provider<AddressEntryView> viewProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<AddressEntryActivity> create(Provider<AddressEntryView> viewProvider) {
        return new AddressEntryActivityMembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(AddressEntryActivity instance) {
        // A null target is rejected before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.view = viewProvider.get();
        }
    }
}
