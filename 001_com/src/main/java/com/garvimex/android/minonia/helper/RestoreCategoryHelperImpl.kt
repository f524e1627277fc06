/*
 * Defines the category name constants and converts a category name to its numeric data class id.
 */
package com.garvimex.android.minonia.helper

import com.minonia.android.cloud.sdk.CloudSdk

class RestoreCategoryHelperImpl(val cloudSdk: CloudSdk) {

    companion object {
        /**
         * Each name maps to a distinct power of two, for example "PHOTO" gives 32L. Any other
         * string, including a different letter case, gives 0L, which matches no category.
         */
        fun getCategoryId(category: String): Long {
            return when (category) {
                CATEGORY_MUSIC -> 16L
                CATEGORY_PHOTO -> 32L
                CATEGORY_VIDEO -> 64L

                CATEGORY_CALL_LOG -> 1L
                CATEGORY_DOCUMENT -> 4L
                CATEGORY_CONTACT -> 2L
                CATEGORY_MESSAGE -> 8L

                else -> 0L
            }
        }

        internal const val CATEGORY_MESSAGE = "MESSAGE"
        internal const val CATEGORY_CONTACT = "CONTACT"
        internal const val CATEGORY_CALL_LOG = "CALL_LOG"
        internal const val CATEGORY_DOCUMENT = "DOCUMENT"

        internal const val CATEGORY_VIDEO = "VIDEO"
        internal const val CATEGORY_PHOTO = "PHOTO"
        internal const val CATEGORY_MUSIC = "MUSIC"
    }
}
