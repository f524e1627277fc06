/*
 * Source-only StringDef annotation that limits annotated types, parameters and properties to the
 * strings name or createdDate, so only lint checks it.
 */
package com.minonia.mobilecomponents.android.playlist.models

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.PROPERTY
import kotlin.annotation.AnnotationTarget.TYPE
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Target(TYPE, VALUE_PARAMETER, PROPERTY)
@Retention(SOURCE)
@StringDef(
    "name",
    "createdDate"
)
annotation class SortBy
