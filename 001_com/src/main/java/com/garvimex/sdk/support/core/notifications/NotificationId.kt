/*
 * Marks functions only; SOURCE retention means it is dropped at compile time.
 */
package com.garvimex.sdk.support.core.notifications

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(value = AnnotationRetention.SOURCE)
annotation class NotificationId
