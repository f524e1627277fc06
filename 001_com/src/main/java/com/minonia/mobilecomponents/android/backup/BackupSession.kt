package com.minonia.mobilecomponents.android.backup

/**
 * The abstraction for an action being applied to a session.
 */
interface BackupSession {
    /**
     * The backup has started; sessions that do not track it ignore it.
     */
    fun backupStarted() {}

    /**
     * The media backup has finished.
     */
    fun mediaBackupFinished()

    /**
     * The contacts backup has finished.
     */
    fun contactsBackupFinished()

    /**
     * The messages and call logs backup has finished; sessions that do not track it ignore it.
     */
    fun mmBackupFinished() {}

    /**
     * @return Status of current [BackupSession]
     */
    fun getStatus(): Int
}
