/*
 * Holds the outcome of a diff update: a result value, an optional source name, an optional diff
 * file and a set of counters. Both constructors start with no diff file and a fresh stats object
 * whose counters are all zero, so callers fill those in afterwards.
 */
package com.avast.android.sdk.antivirus.internal.vps.update.diff;

import com.avast.android.sdk.antivirus.DiffUpdateResultStructure;

import java.io.File;

public class DiffUpdateResultStructureImpl implements DiffUpdateResultStructure {
    public DiffUpdateResult updateResult;
    public String sourceName;
    public File diffFile;
    public DiffStats stats;

    public DiffUpdateResultStructureImpl(DiffUpdateResult updateResult, String sourceName) {
        this.sourceName = sourceName;
        this.updateResult = updateResult;
        diffFile = null;
        stats = new DiffStatsImpl();
    }

    public DiffUpdateResultStructureImpl(DiffUpdateResult updateResult) {
        this.updateResult = updateResult;
        // The single-argument form leaves the source name null.
        sourceName = null;
        diffFile = null;
        stats = new DiffStatsImpl();
    }

    public static class DiffStatsImpl implements DiffStats {
        public int addedCount = 0;
        public int removedCount = 0;
        public int modifiedCount = 0;
        public int unmodifiedCount = 0;
        public int errorCount = 0;
        public int totalCount = 0;
    }
}
