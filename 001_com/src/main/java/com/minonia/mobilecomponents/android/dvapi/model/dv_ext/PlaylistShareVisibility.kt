/*
 * Lists the two visibility strings a playlist share can take; SOURCE retention means the
 * annotation is gone after compilation.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv_ext

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class PlaylistShareVisibility {
    companion object {
        const val PUBLIC = "PUBLIC"
        const val PRIVATE = "PRIVATE"
    }
}
