/*
 * Supplies the address-entry screen's view, built around the activity this module holds, so the
 * dependency graph can inject it.
 */
package com.garnenex.nativeclaims;

import android.app.Activity;

import com.garnenex.base.di.ActivityHolder;
import com.garnenex.nativeclaims.ui.view.AddressEntryActivityViewImpl;
import com.garnenex.nativeclaims.ui.view.AddressEntryView;

public class AddressEntryActivityModule extends ActivityHolder {
    public AddressEntryActivityModule(final Activity activity) {
        super(activity);
    }

    /**
     * Builds a new view on each call; nothing is cached here.
     */
    public AddressEntryView provideView() {
        return new AddressEntryActivityViewImpl(activity);
    }
}
