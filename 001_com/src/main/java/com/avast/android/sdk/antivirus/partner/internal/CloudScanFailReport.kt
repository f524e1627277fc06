/*
 * Carries one failed cloud scan's file hash, certificate hashes, scan id, service URL and error
 * details.
 */
package com.avast.android.sdk.antivirus.partner.internal

data class CloudScanFailReport(
    val fileSha256: String,
    val sha1Certificates: ArrayList<String>,
    val scanId: String,
    val serviceRootUrl: String,
    val httpCode: Int,
    val exceptionMessage: String,
    val exceptionType: String
)
