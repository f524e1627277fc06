/*
 * LibsPreferencesCleaner whose clear() returns at once and leaves every preference untouched.
 */
package com.minonia.android.cloud.sdk.nop;

import com.minonia.android.features.logout.LibsPreferencesCleaner;

import javax.inject.Inject;

public final class NopLibsPreferencesCleaner implements LibsPreferencesCleaner {

    @Inject
    public NopLibsPreferencesCleaner() {}

    @Override
    public void clear() {}
}
