/*
 * One required consent not yet given, passed to JavaScript as its type and version.
 */
package com.garvimex.android.consent.model

data class MissingLegalItem(val type: String, val version: Int)
