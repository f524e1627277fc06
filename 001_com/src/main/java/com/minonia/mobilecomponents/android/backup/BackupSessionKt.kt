package com.minonia.mobilecomponents.android.backup

/**
 * An extension meant for a backup session start flow.
 */
fun BackupSession.completeSession() {
    // The order is fixed: start, then commit, then finish.
    start()
    commit()
    finish()
}
