package com.minonia.mobilecomponents.android.backup

/**
 * The abstraction for an action being applied to a session.
 */
interface BackupSession {
    /**
     * Starts the session.
     */
    fun start()

    /**
     * Finishes the session.
     */
    fun finish()

    /**
     * Commits the session.
     */
    fun commit()

    /**
     * @return Status of current [BackupSession]
     */
    fun getStatus(): Int
}
