/*
 * Declares one method that supplies an auto-registration activity with its dependencies.
 */
package com.garnenex.registration.auto.di;

import com.garnenex.registration.auto.AutoRegistrationActivity;

public interface ActivityInjector {
    void inject(AutoRegistrationActivity activity);
}
