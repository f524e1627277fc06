package com.minonia.android.extensions

import java.util.Locale

/**
 * Paths, names and extensions are compared without regard to case: null reads as an empty
 * string, and the rest is lower-cased in the root locale, so the device's language changes no
 * match.
 */
fun normalize(value: String?): String = value?.lowercase(Locale.ROOT) ?: ""

/** A file extension as the MIME type map expects it: lower case, without a leading dot. */
fun String?.normalizeExtension(): String = normalize(this?.removePrefix("."))

fun String?.toLowerCaseSafe(): String? = this?.lowercase(Locale.ROOT)
