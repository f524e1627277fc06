package com.avast.android.sdk.antivirus;

/**
 * Result of a definitions diff update: the outcome type and the per-file counters that
 * DiffUpdateResultStructureImpl fills.
 */
public interface DiffUpdateResultStructure {

    enum DiffUpdateResult {
    }

    interface DiffStats {
    }
}
