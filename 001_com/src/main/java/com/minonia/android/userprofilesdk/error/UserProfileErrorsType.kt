/*
 * Marker annotation for types and parameters, kept in source only and discarded at compilation.
 */
package com.minonia.android.userprofilesdk.error

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class UserProfileErrorsType
