/*
 * Holds the log, sync request builder and response converter providers used for full-sync calls,
 * rejecting any that is null at construction. All three are stored without calling get(), so
 * creating this object builds none of the underlying objects. The checks run in argument order, so
 * the first null argument decides the reported index.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.util.ResponseConverterUtil;

import javax.inject.Inject;
import javax.inject.Provider;

public final class DvFullSyncCallBuilderFactory {
    /** Throws when a constructor argument at the given 1-based index is null. */
    public static void checkArgumentNotNull(int argumentIndex, Object reference) {
        if (reference == null) {
            // For example, a null responseConverterUtilProvider produces a message ending in index
            // 3.
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
    }
    public final Provider logProvider;
    public final Provider syncRequestBuilderProvider;
    /**
     * Raw Provider like the other two fields; its element type, ResponseConverterUtil, appears
     * only in the constructor parameter.
     */
    public final Provider responseConverterUtilProvider;
    @Inject
    public DvFullSyncCallBuilderFactory(
        Provider<Log> logProvider,
        Provider<DvSyncRequestBuilder> syncRequestBuilderProvider,
        Provider<ResponseConverterUtil> responseConverterUtilProvider
    ) {
        // Checking before each assignment means a null third argument throws after the first two
        // fields are set, though the object is never handed out.
        checkArgumentNotNull(1, logProvider);
        this.logProvider = logProvider;
        checkArgumentNotNull(2, syncRequestBuilderProvider);
        this.syncRequestBuilderProvider = syncRequestBuilderProvider;
        checkArgumentNotNull(3, responseConverterUtilProvider);
        this.responseConverterUtilProvider = responseConverterUtilProvider;
    }
}
