/*
 * Supplies the credit-card entry screen's view, built around the activity this module holds, for
 * injection into that activity.
 */
package com.garnenex.nativeclaims;

import android.app.Activity;

import com.garnenex.base.di.ActivityHolder;
import com.garnenex.nativeclaims.ui.view.CreditCardEntryView;
import com.garnenex.nativeclaims.ui.view.CreditCardEntryViewImpl;

public class CreditCardEntryActivityModule extends ActivityHolder {
    public CreditCardEntryActivityModule(final Activity activity) {
        super(activity);
    }

    /**
     * Builds a new view on each call; nothing is cached here.
     */
    public CreditCardEntryView provideView() {
        return new CreditCardEntryViewImpl(activity);
    }
}
