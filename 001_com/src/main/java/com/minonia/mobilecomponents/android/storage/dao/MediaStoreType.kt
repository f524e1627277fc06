package com.minonia.mobilecomponents.android.storage.dao

/**
 * Marks values that hold a MediaStore type.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY
)
/**
 * Source retention only: the mark is dropped at compile time and never checked at runtime.
 */
annotation class MediaStoreType
