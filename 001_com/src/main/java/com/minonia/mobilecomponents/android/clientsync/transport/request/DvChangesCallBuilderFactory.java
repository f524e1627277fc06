/*
 * Holds the log and sync request builder providers used for changes calls, rejecting either one
 * when null at construction. Both are kept as providers, without calling get(), so constructing
 * this object creates no Log or DvSyncRequestBuilder.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DvChangesCallBuilderFactory {
    /** Throws when a constructor argument at the given 1-based index is null. */
    public static void checkArgumentNotNull(int argumentIndex, Object reference) {
        if (reference == null) {
            // The message carries the 1-based index, so index 2 means syncRequestBuilderProvider
            // was null.
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
    }
    /**
     * Raw Provider fields; only the typed constructor parameters state their element types.
     */
    public final Provider logProvider;
    public final Provider syncRequestBuilderProvider;
    @Inject
    public DvChangesCallBuilderFactory(
        Provider<Log> logProvider,
        Provider<DvSyncRequestBuilder> syncRequestBuilderProvider
    ) {
        // Each argument is checked just before its field is set. A null second argument therefore
        // throws after logProvider is assigned, and the half-built object is never returned.
        checkArgumentNotNull(1, logProvider);
        this.logProvider = logProvider;
        checkArgumentNotNull(2, syncRequestBuilderProvider);
        this.syncRequestBuilderProvider = syncRequestBuilderProvider;
    }
}
