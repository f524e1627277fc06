/*
 * Source-only marker for value parameters and types, dropped from compiled classes.
 */
package com.minonia.android.cloud.sdk.model.sort

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class SortAttribute
