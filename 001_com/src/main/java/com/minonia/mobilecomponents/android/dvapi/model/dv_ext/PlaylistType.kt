/*
 * Names Long bit-flag values for playlist media types, for use as a source-only annotation on
 * types, parameters and properties.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class PlaylistType {
    companion object {
        const val MUSIC = 0x10L
        const val IMAGE = 0x20L
        /**
         * Combines the image and video flags: 0x20 or 0x40 gives 0x60.
         */
        const val IMAGE_VIDEO = 0x60L
        const val VIDEO = 0x40L
    }
}
