/*
 * Holds a file's nullable reputation numbers and per-signature reputations, which
 * DetectionInfoMapper copies.
 */
package com.avast.android.sdk.antivirus.partner.internal

internal data class FileReputation(
        val flags: Long?,
        val prevalence: Long?,
        val emergence: Long?,
        val signatureReputations: ArrayList<SignatureReputation>?
)
