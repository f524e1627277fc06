/*
 * Carries an update error code, optional detail text and an optional underlying throwable, which
 * is printed after this exception's own stack trace.
 */
package com.avast.android.sdk.antivirus.partner.update

import java.io.PrintStream
import java.io.PrintWriter

class UpdateException @JvmOverloads constructor(
    val error: ErrorCode = ErrorCode.ERROR_UNKNOWN_ERROR,
    val detail: String? = null,
    val throwable: Throwable? = null
) : Exception() {
    override fun printStackTrace(s: PrintStream) {
        super.printStackTrace(s)
        throwable?.printStackTrace(s)
    }

    override fun printStackTrace(s: PrintWriter) {
        super.printStackTrace(s)
        throwable?.printStackTrace(s)
    }

    /**
     * Joins code, detail and base message with colons; defaults give
     * "ERROR_UNKNOWN_ERROR:null:null".
     */
    override val message: String
        get() = error.name + ':' + detail + ':' + super.message
}
