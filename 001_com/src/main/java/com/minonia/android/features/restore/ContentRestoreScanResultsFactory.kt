package com.minonia.android.features.restore

/**
 * Empty marker interface; the generated ModelContentRestoreScanResultsFactory implements it.
 */
interface ContentRestoreScanResultsFactory {
}
