/*
 * Marker annotation kept only in source; the compiler discards it.
 */
package com.minonia.mobilecomponents.android.clientsync.util

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ClientSyncScreenshotsAlbumState
