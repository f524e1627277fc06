package com.minonia.mobilecomponents.android.backup

/**
 * An extension meant for a backup session start flow.
 */
fun BackupSession.completeSession() {
    // The order is fixed: media, then contacts, then messages.
    mediaBackupFinished()
    contactsBackupFinished()
    mmBackupFinished()
}
