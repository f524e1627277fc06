/*
 * Builds a new PlaylistUtil on each get() call, taking the Log from the injected provider at that
 * moment.
 */
package com.minonia.mobilecomponents.android.playlist.util;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class PlaylistUtil_Factory implements Provider {
    public final Provider<Log> logProvider;

    public PlaylistUtil_Factory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The log provider is resolved on every call, so each instance gets whatever Log the
        // provider returns then.
        return new PlaylistUtil(this.logProvider.get());
    }
}
