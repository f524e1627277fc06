/*
 * Callback invoked once a scan over all categories has finished.
 */
package com.garvimex.android.minonia.manager

interface ScanCompletionListener {
    fun onScanCompleted()
}
