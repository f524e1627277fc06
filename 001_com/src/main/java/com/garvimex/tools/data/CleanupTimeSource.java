package com.garvimex.tools.data;

import com.garnenex.common.util.Maybe;

/**
 * When the junk cleaner was last used.
 */
public interface CleanupTimeSource {
    void setLastUsedTime(long timestamp);

    /** Nothing when it was never used. */
    Maybe<Long> getLastUsedTime();
}
