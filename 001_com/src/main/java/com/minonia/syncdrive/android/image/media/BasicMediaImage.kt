/*
 * Gives media images an identity built from a unique id plus size and crop parameters read from
 * the URL query. equals, hashCode and the Glide disk cache key all come from buildKey, so they
 * stay consistent with each other. toString and the self helper cast to MediaContent, so
 * subclasses are expected to implement that type as well.
 */
package com.minonia.syncdrive.android.image.media

import android.net.UrlQuerySanitizer
import com.bridato.syncdrive.android.model.gui.description.dto.MediaContent
import com.minonia.syncdrive.android.image.exception.ImageException
import com.minonia.syncdrive.android.image.util.KeyBuilder
import com.minonia.syncdrive.android.image.util.StringUtils
import java.security.MessageDigest

abstract class BasicMediaImage<T>(
    val uniqueId: String?,
    val url: String?,
    val model: Any?
) : MediaImage<T> {

    private val stringUtils = StringUtils

    /**
     * Two instances count as equal when their keys match, even if their full URLs differ in other
     * query parameters.
     */
    final override fun equals(other: Any?): Boolean {
        if (other != null && other is MediaImage<*>) {
            return buildKey() == (other as BasicMediaImage<*>).buildKey()
        }
        return false
    }

    final override fun hashCode(): Int {
        return buildKey()?.hashCode() ?: 0
    }

    final override fun toString(): String {
        return javaClass.simpleName + "\nUID:" + this.buildKey() + "\nURL:" + self().url + "\nusePreviousCache" + self().isThumbnail + "\nshouldExcludeCloudHeaders" + self().isLocal
    }


    private fun BasicMediaImage<*>.self(): MediaContent<*> {
        return this as MediaContent<*>
    }

    /**
     * Glide hashes these key bytes into its disk cache key. If buildKey returns null, this throws
     * ImageException instead of writing a key.
     */
    final override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val key = buildKey() ?: throw ImageException("The key shouldn't be null at this point.")

        messageDigest.update(key.toByteArray(stringUtils.CHARSET))
    }

    /**
     * Example: uniqueId "abc" with a URL containing
     * tw=200&th=100&subx1=0&subx2=50&suby1=0&suby2=40 gives "abcw200h100sx10sx250sy10sy240". If
     * uniqueId is null the key is null, and if the URL is null the key is just the uniqueId.
     */
    fun buildKey(): String? {
        val keyBuilder = KeyBuilder()

        keyBuilder.key = uniqueId

        if (keyBuilder.key != null && url != null) {

            val urlQuerySanitizer = UrlQuerySanitizer(url)
            val width = urlQuerySanitizer.getValue("tw")
            val height = urlQuerySanitizer.getValue("th")
            // The size suffix is added only when both tw and th are present; the crop suffix
            // likewise needs all four sub values.
            if (width != null && height != null) {
                keyBuilder.key =
                    keyBuilder.key + String.format("w%sh%s", width, height)
            }
            val sx1 = urlQuerySanitizer.getValue("subx1")
            val sx2 = urlQuerySanitizer.getValue("subx2")
            val sy1 = urlQuerySanitizer.getValue("suby1")
            val sy2 = urlQuerySanitizer.getValue("suby2")

            if (sx1 != null && sx2 != null && sy1 != null && sy2 != null) {
                keyBuilder.key =
                    StringBuilder()
                        .append(keyBuilder.key)
                        .append("sx1")
                        .append(sx1)
                        .append("sx2")
                        .append(sx2)
                        .append("sy1")
                        .append(sy1)
                        .append("sy2")
                        .append(sy2)
                        .toString()
            }

        }

        return keyBuilder.key
    }

}
