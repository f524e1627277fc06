/*
 * ActivityStateCleaner whose clear() returns at once and touches no state.
 */
package com.minonia.android.cloud.sdk.nop;

import com.minonia.android.features.logout.ActivityStateCleaner;

import javax.inject.Inject;

public final class NopActivityStateCleaner implements ActivityStateCleaner {

    @Inject
    public NopActivityStateCleaner() {}

    @Override
    public void clear() {}
}
