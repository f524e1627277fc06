/*
 * Declares the single method that fills a CreditCardEntryActivity's dependencies.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.ui.activity.widget.CreditCardEntryActivity;

public interface CreditCardEntryActivityInjector {
    void inject(CreditCardEntryActivity activity);
}
