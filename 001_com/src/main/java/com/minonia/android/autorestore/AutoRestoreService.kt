/*
 * Groups two runtime-retained marker annotations inside the restore service interface.
 */
package com.minonia.android.autorestore

import kotlin.annotation.AnnotationRetention

interface AutoRestoreService {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AutoRestoreState

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AutoRestoreContentType
}
