/*
 * Declares the single method that fills an AddressEntryActivity's dependencies.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.ui.activity.widget.AddressEntryActivity;

public interface AddressEntryActivityInjector {
    void inject(AddressEntryActivity activity);
}
