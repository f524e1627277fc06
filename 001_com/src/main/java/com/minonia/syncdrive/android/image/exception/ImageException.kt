package com.minonia.syncdrive.android.image.exception

/**
 * Raised when an image can't be keyed, fetched or decoded.
 */
class ImageException : Exception {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
