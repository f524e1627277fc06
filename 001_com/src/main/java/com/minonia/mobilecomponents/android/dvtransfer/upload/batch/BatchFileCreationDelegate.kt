package com.minonia.mobilecomponents.android.dvtransfer.upload.batch

import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.BatchFileCreationResult

/**
 * Receives the result of a batch file creation.
 *
 * @suppress
 */
public interface BatchFileCreationDelegate {
    fun handleFinalizationResult(result: Result<BatchFileCreationResult>)
}
