/*
 * Callback for backup or restore progress. Each update is an immutable ProgressInfo holding the
 * category, the phase and current out of total. ProviderDataManager reports current as a 1-based
 * row count.
 */
package com.garnenex.backup.provider.progress;

import com.garnenex.backup.data.BackupCategory;

public interface BackupProgressListener
{
    public void onProgress(ProgressInfo info);

    public static class ProgressInfo
    {
        public enum Phase{
            BACKUP,
            RESTORE,
            CANCEL,
            PREPARING,
            UPLOADING,
            COMPLETE,
            STOP
        }

        public final BackupCategory backupType;
        public final Phase phase;
        public final long current;
        public final long total;
        public final boolean finished;

        /**
         * The fifth argument is stored in finished.
         */
        public ProgressInfo( BackupCategory backupType, Phase phase, long current, long total, boolean isTheStartPhase )
        {
            this.backupType = backupType;
            this.phase = phase;
            this.finished = isTheStartPhase;
            this.current = current;
            this.total = total;
        }
    }
}
