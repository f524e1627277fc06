package com.minonia.android.features.backup;

/**
 * What a backup run is started with: a set of flag bits (1 manual, 4 from the alarm, and so on).
 */
public class BackupParameter {

    public final int flags;

    public BackupParameter(int flags) {
        this.flags = flags;
    }

    /**
     * Collects the flag bits before the parameter is made.
     */
    public static class Builder {
        public int flags;
    }
}
