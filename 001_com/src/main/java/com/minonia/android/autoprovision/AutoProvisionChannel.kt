/*
 * Declares a marker annotation kept only in source and allowed on types and value parameters.
 */
package com.minonia.android.autoprovision

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class AutoProvisionChannel
