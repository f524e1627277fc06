/*
 * Keeps the last diagnostic report of an HTTPS probe: the status code, the header names and MD5
 * fingerprints of the peer certificates. It is reached through a lazily created singleton.
 * Creation logs a None result marked NOT_STARTED, so the log has an entry before any scan runs.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult
import okhttp3.Handshake
import okhttp3.Response
import java.security.MessageDigest
import java.security.cert.Certificate

class MitmReportCache private constructor() : ResultLogger() {

    init {
        log("MitmResult", MitmResult.None::class.java.simpleName, "NOT_STARTED")
    }

    var report: SslProbeResponse = SslProbeResponse("NO_DATA", listOf("NO_DATA"), listOf("NO_DATA")).newBuilder().build()

    /**
     * A null response or missing handshake still replaces the report, leaving an empty certificate
     * list.
     */
    fun updateFromResponse(response: Response?) {
        val certificates: MutableList<String> = mutableListOf()

        response?.let {
            val handshake: Handshake? = it.handshake
            handshake?.let {
                it.peerCertificates.forEachIndexed { index: Int, certificate: Certificate ->
                    // MD5 fingerprint of the certificate as a lowercase hex string.
                    val digest = MessageDigest.getInstance("MD5").digest(certificate.encoded)
                    // Indices arrive in order from forEachIndexed, so inserting at index appends
                    // and keeps the fingerprints in chain order.
                    certificates.add(index, buildString {
                        for (byte in digest) {
                            // Each byte becomes two lowercase hex digits, so a 16-byte MD5 digest
                            // gives a 32-character string.
                            append(String.format("%02x", byte))
                        }
                    })
                }
            }
        }

        report = buildReport(response, certificates)
    }

    private fun buildReport(response: Response?, certificates: MutableList<String>): SslProbeResponse {
        val adapter = SslProbeResponse.ADAPTER
        return SslProbeResponse(
            response?.code.toString(),
            (response?.headers?.names())?.toList(),
            certificates
        ).newBuilder().build()
    }

    companion object {

        internal var instance: MitmReportCache? = null

        /**
         * Creates the instance on the first call and returns that same one on later calls until
         * the instance field is reset.
         */
        fun getInstance(): MitmReportCache {
            var cache = instance
            if (cache == null) {
                cache = MitmReportCache()
                instance = cache
            }
            return cache
        }
    }
}
