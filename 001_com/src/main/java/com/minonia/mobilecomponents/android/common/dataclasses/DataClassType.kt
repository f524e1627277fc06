/*
 * Marks types, value parameters and properties; visible only within its module and dropped after
 * compilation.
 */
package com.minonia.mobilecomponents.android.common.dataclasses

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
internal annotation class DataClassType
