/*
 * Tags thumbnail-type values; SOURCE retention drops the tag after compilation.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY
)
annotation class ThumbnailType
