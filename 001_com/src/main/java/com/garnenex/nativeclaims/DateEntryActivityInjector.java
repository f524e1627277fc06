/*
 * Declares the single method that fills a DateEntryActivity's dependencies.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.ui.activity.widget.DateEntryActivity;

public interface DateEntryActivityInjector {
    void inject(DateEntryActivity activity);
}
