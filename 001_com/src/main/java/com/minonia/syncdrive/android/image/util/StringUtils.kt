package com.minonia.syncdrive.android.image.util

/**
 * Holds the charset that image cache keys are encoded in.
 */
object StringUtils {
    val CHARSET: java.nio.charset.Charset = Charsets.UTF_8
}
