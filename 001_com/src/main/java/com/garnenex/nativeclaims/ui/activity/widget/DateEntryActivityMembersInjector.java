/*
 * Sets a DateEntryActivity's dialog field from a Dagger Provider, taking one get() result for each
 * injection call.
 */
package com.garnenex.nativeclaims.ui.activity.widget;

import com.garnenex.base.ui.control.InjectableDatePickerDialog;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DateEntryActivityMembersInjector implements MembersInjector<DateEntryActivity> {
    private final Provider<InjectableDatePickerDialog> viewProvider;

    public DateEntryActivityMembersInjector(Provider<InjectableDatePickerDialog> viewProvider) {
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<DateEntryActivity> create(Provider<InjectableDatePickerDialog> viewProvider) {
        return new DateEntryActivityMembersInjector(viewProvider);
    }

    @Override
    public void injectMembers(DateEntryActivity instance) {
        // Injecting into a null activity throws a NullPointerException rather than silently doing
        // nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dialog = viewProvider.get();
        }
    }
}
