/*
 * Public marker annotation, kept only in source, not in bytecode.
 */
package com.minonia.mobilecomponents.android.common.dataclasses.transfer

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
public annotation class TransferType
