/*
 * Checks for interception of HTTPS traffic by fetching a fixed address and comparing a served
 * certificate with a pinned hash. detect() decides the outcome in order: connectivity, then
 * closeness of the stored expiry times, then the network call, then the certificate check. It
 * stores the outcome in the shared result field. runScan() copies that field into ScanResults and
 * logs it through the MitmReportCache singleton, so detect() should run before it. Vulnerable
 * outcomes also refresh that cache's report from the response.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.Response
import java.security.MessageDigest
import java.security.cert.Certificate
import java.util.Arrays
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLHandshakeException

/**
 * Man-in-the-middle attack detection submodule.
 *
 * The algorithm reads the second certificate of the chain returned by an HTTPS GET request and
 * compares its SHA-1 hash with a locally stored one. In case of difference, the result is vulnerable.
 */
@Singleton
internal class MitmDetector @Inject constructor(
    private val urlManager: UrlDecryptor,
    override val networkHelper: NetworkConnectionCheck,
    override val connection: SecureHttpClient,
    override val okHttpClientHolder: OkHttpClientHolder,
    private val logger: SdkLogs,
    override var result: MitmResult,
    override val dispatchers: ScanStateSource,
) : MitmCheck() {

    // SHA-1 hash of the certificate expected in the chain of every request.
    override val certificateHash: Array<Byte> = arrayOf(
        -107, 119, -7, 31, -24, 108, 39, -39, -111, 33, 41, 115, 14, -127, 102, 55, 63, -62, -18, -72
    )

    // Expiry times of the stored certificate info, in seconds from the Unix epoch.
    override val expiryTimestamps: Array<Long> = arrayOf<Long>(1710287999, 1933891199, 2147169600)

    /**
     * Every branch assigns result and the method returns the field, so the returned value is the
     * one runScan later reads.
     */
    override suspend fun detect(): MitmResult {
        // If a ping is not possible or the client's enabled flag is set, no request is made and
        // the reason is NO_CONNECTION.
        result = if (!networkHelper.isHttpPingPossible() || connection.enabled)
            logger.mitmLog.error("Network connection unavailable.")
            .let { MitmResult.None(reason = MitmResult.NoneResultReason.NO_CONNECTION) }
        else {
            // Store time as UTC time.
            val todayTimeEpoch = Calendar.getInstance(TimeZone.getTimeZone("GMT+0")).timeInMillis / 1000

            val soon = 10 * 60 // 10 minutes converted to seconds.

            // Any stored expiry within ten minutes of now stops the check: with now at 1710287500,
            // 1710287500 + 600 = 1710288100 exceeds 1710287999, so CERT_EXPIRED is returned
            // without contacting the network.
            if (expiryTimestamps.any { (todayTimeEpoch + soon) > it }) {
                logger.mitmLog.warn(
                    "Locally stored certificate info has expired, UPDATE the values according to the NEW certificate!"
                    ).let { MitmResult.None(reason = MitmResult.NoneResultReason.CERT_EXPIRED)}
            } else withContext(Dispatchers.Default) {
                // noCache asks for a network response rather than a cached one, so the handshake
                // examined belongs to this request.
                val request: Request = Request.Builder()
                    .get()
                    .url(urlManager.decrypt("9VsaOapHDA68ZFmqRQSEG5Rm4/dNsS5h/4u7+RKeLKU"))
                    .cacheControl(CacheControl.Builder().noCache().build())
                    .build()

                return@withContext try {
                    // A null from executeCall is reported as CONNECTION_TIMEOUT, a non-successful
                    // status as CONNECTION_FAILED, and only a successful response reaches the
                    // certificate check.
                    val response = executeCall(okHttpClientHolder.client.value.newCall(request))

                    result = if (response == null) MitmResult.None(reason = MitmResult.NoneResultReason.CONNECTION_TIMEOUT)
                    else if (response.isSuccessful)
                        response.checkCertificate()
                    else
                        logger.mitmLog.error("Sending HTTPS GET request failed: ${response?.body}").let {
                            MitmResult.None(reason = MitmResult.NoneResultReason.CONNECTION_FAILED)
                        }

                    // Only vulnerable outcomes replace the cached report, so after NoProblem or
                    // None the cache keeps its previous report.
                    if (result is MitmResult.Vulnerable)
                        MitmReportCache.getInstance().updateFromResponse(response)

                    result
                } catch (e: SSLHandshakeException) {
                    result = MitmResult.Vulnerable(reason = MitmResult.VulnerableReason.HANDSHAKE_FAILED)
                    result
                }
            }
        }
        return result
    }

    /**
     * Reads the field as detect() last left it; before any detect() call it holds whatever result
     * was injected.
     */
    override fun runScan(scanResults: ScanResults) {
        scanResults.mitmResult = result
        // Logs the outcome class name with its reason name, or null for NoProblem, which carries
        // no reason.
        MitmReportCache.getInstance().log("MitmResult", result.javaClass.simpleName, when (result) {
            is MitmResult.None -> (result as MitmResult.None).reason.name
            is MitmResult.Vulnerable -> (result as MitmResult.Vulnerable).reason.name
            is MitmResult.NoProblem -> null
        })
    }

    /**
     * A missing, empty, single-entry or non-X.509 chain gets CERT_INVALID, the same reason as a
     * hash mismatch.
     */
    private fun Response.checkCertificate(): MitmResult {
        val certificates: List<Certificate>? = this.handshake?.peerCertificates

        // The expected certificate is at the second place of the chain.
        return if (certificates.isNullOrEmpty()) {
            logger.mitmLog.error("Failed to extract certificates.")
                .let { MitmResult.Vulnerable(reason = MitmResult.VulnerableReason.CERT_INVALID) }
        } else if (certificates.size < 2) {
            logger.mitmLog.error("Certificate level mismatch.")
                .let { MitmResult.Vulnerable(reason = MitmResult.VulnerableReason.CERT_INVALID) }
        } else {
            // Index 1 skips the leaf; chains shorter than two were rejected above, so this access
            // cannot go out of range.
            val certificate = certificates[1]
            if (certificate.type != "X.509") {
                logger.mitmLog.error("Not a valid x509 certificate.")
                    .let { MitmResult.Vulnerable(reason = MitmResult.VulnerableReason.CERT_INVALID) }
            } else with(certificate.encoded) {
                MessageDigest.getInstance("SHA-1").apply {
                    update(this@with)
                }.digest().let {
                    // certificateHash is a boxed Array<Byte>, so it is copied into a ByteArray of
                    // the same length for Arrays.equals; the 20-byte SHA-1 digest is compared
                    // element by element with the 20 stored bytes.
                    if (Arrays.equals(it,  ByteArray(certificateHash.size) { e -> certificateHash[e] })) {
                        MitmResult.NoProblem
                    } else {
                        MitmResult.Vulnerable(reason = MitmResult.VulnerableReason.CERT_INVALID)
                    }
                }
            }
        }
    }
}
