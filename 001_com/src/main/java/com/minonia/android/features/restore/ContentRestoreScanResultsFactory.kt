/*
 * Declares the creation contract for ContentRestoreScanResults, which takes message counts,
 * optional per-period stats and the media scan state.
 */
package com.minonia.android.features.restore

import com.minonia.android.features.restore.model.MediaRestoreScanState
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats

/**
 * Builds the content scan results; the generated ModelContentRestoreScanResultsFactory implements it.
 */
interface ContentRestoreScanResultsFactory {
    /**
     * A null messageStats makes the result use the no-counters path, or end with scanStatus -1,
     * depending on flags.
     */
    fun createScanResults(messagesCounts: MessagesCounts, messageStats: MessagesStats?,
                          mediaRestoreScanState: MediaRestoreScanState): ContentRestoreScanResults
}
