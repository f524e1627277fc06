package com.bridato.syncdrive.android.model.util.sync;

/**
 * The sync adapter's backup sessions (the local one that waits on the sync thread and the
 * parcelable ones handed to the backup); it declares no members of its own.
 */
public interface BackupSession {
}
