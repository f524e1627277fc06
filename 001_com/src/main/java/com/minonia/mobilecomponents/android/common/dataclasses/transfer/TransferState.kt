/*
 * Marker annotation with source retention, absent from compiled classes.
 */
package com.minonia.mobilecomponents.android.common.dataclasses.transfer

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class TransferState
