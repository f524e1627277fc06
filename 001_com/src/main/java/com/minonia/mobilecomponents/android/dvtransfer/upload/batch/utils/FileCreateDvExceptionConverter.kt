package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils

import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FileCreateDvExceptionConverter @Inject constructor(){
    /**
     * Static, so it can be called without injecting the singleton.
     */
    companion object {
        @JvmStatic
        fun createClearProgressError(): DvtException {
            // Builds a DvtException that carries only the "err_clear_progress_db" code.
            return DvtException().apply {
                code = "err_clear_progress_db"
            }
        }
    }
}
