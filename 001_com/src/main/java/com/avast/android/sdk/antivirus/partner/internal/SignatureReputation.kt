/*
 * Reputation for a signature keyed by SHA-1, and each metric may be null.
 */
package com.avast.android.sdk.antivirus.partner.internal

data class SignatureReputation(
        val sha1: String,
        val flags: Long?,
        val filePrevalence: Long?,
        val userPrevalence: Long?,
        val emergence: Long?
)
