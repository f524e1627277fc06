/*
 * Source-only, module-internal marker annotation that can be placed on types, value parameters and
 * properties.
 */
package com.minonia.mobilecomponents.android.common.dataclasses

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
internal annotation class ConnectionType
