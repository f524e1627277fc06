/*
 * Exception whose message puts the error code ahead of the parent's message.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception

class ThumbnailException : Exception() {

    companion object

    var errorCode: String? = null

    /**
     * The no-argument super constructor leaves super.message null, so the message ends with the
     * text "null".
     */
    override val message: String?
        get() = StringBuilder(
            "Abnormal situation Code "
        ).append(errorCode)
            .append("/ ").append(super.message).toString()
}
