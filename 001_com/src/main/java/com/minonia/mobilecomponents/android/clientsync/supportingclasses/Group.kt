package com.minonia.mobilecomponents.android.clientsync.supportingclasses

/**
 * Source retention only: a compile-time marker with no effect at run time.
 */
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
/** Marks a field value to be used when doing a group by in fetch request. */
public annotation class Group
