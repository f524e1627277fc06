package com.avast.android.logging

internal object LoggingUtils {
    private const val ANDROID_TAG_MAX_LENGTH = 23

    private const val ANDROID_TAG_ELLIPSIS_LENGTH = 1

    /**
     * Shortens [tag] by keeping only its last dot-separated component, cut to fit 23 characters;
     * a cut is marked with '*'. A tag without dots is cut only when longer than 23 characters.
     */
    fun truncateTag(tag: String): String {
        val length = tag.length
        val lastDot = tag.lastIndexOf('.')
        if (lastDot != -1) {
            val start = lastDot + 1
            return if (length - start <= ANDROID_TAG_MAX_LENGTH) {
                tag.substring(start)
            } else {
                // Keeps 22 characters of the last component plus '*', so the result is exactly 23
                // characters. For example, a 30-character last part loses its final 8.
                tag.substring(start, lastDot + ANDROID_TAG_MAX_LENGTH) + "*"
            }
        }
        if (length > ANDROID_TAG_MAX_LENGTH) {
            // Keeps the first 22 characters and adds '*', giving 23.
            return tag.substring(
                0,
                length.coerceAtMost(ANDROID_TAG_MAX_LENGTH) - ANDROID_TAG_ELLIPSIS_LENGTH
            ) + "*"
        }
        return tag
    }
}
