/*
 * Default UserPreferencesConfigurable that holds no state and always reports -1 as its preference
 * value.
 */
package com.minonia.android.userpreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class EmptyUserPreferencesConfiguration implements UserPreferencesConfigurable {

    @Inject
    public EmptyUserPreferencesConfiguration() {
    }

    @Override
    public int getPreferenceValue() {
        return -1;
    }
}
