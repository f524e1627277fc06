/*
 * Immutable record of one backup: its date, outcome, size, and whether it was the primary one and
 * encrypted. All fields are final and set only by the constructor.
 */
package com.garnenex.dm.f;

import java.util.Date;

import com.garnenex.backup.analytics.BackupStatus;

public class BackupRecord {
    public final Date date;
    public final BackupStatus.Outcome backup;
    public final boolean primary;
    public final long size;
    public final boolean encrypted;

    public BackupRecord(Date date, BackupStatus.Outcome backup, boolean primary, long size, boolean encrypted) {
        this.date = date;
        this.backup = backup;
        this.primary = primary;
        this.size = size;
        this.encrypted = encrypted;
    }
}
