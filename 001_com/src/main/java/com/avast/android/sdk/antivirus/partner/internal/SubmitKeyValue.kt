package com.avast.android.sdk.antivirus.partner.internal

import kotlinx.serialization.Serializable

/**
 * Plain key and value strings, both required, for kotlinx.serialization.
 */
@Serializable
data class SubmitKeyValue(
	val key: String,
	val value: String,
)
