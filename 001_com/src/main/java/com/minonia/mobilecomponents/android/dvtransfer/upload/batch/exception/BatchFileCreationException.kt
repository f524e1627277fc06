/*
 * Carries the request items of a failed batch along with the DvtException that failed it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.exception

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException

/**
 * The exception's message and cause both come from the DvtException, so callers can read the
 * failure and the affected items together.
 */
data class BatchFileCreationException(
    val items: ArrayList<FileRequestItem>,
    override val cause: DvtException
) : Exception(cause.message, cause)
