/*
 * Marker annotation with SOURCE retention for classes, types and parameters; it is dropped after
 * compilation.
 */
package com.garvimex.android.schedulednotification

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class ScheduledNotificationRequestCode
