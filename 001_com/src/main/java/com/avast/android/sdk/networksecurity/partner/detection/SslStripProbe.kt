/*
 * Checks for SSL stripping by fetching a fixed URL, with caching disabled, on the IO dispatcher
 * and judging the redirect that comes back. detect stores its outcome in result. runScan later
 * copies that result into ScanResults and logs it to the shared SslStripResultCache, so detect
 * must run first or runScan reports the injected result. A Vulnerable outcome also saves the
 * response code, body and header names in the cache.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.SslStripResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Request
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SslStripProbe @Inject constructor(
    private val urlManager: UrlDecryptor,
    private val networkHelper: NetworkConnectionCheck,
    private val connection: SecureHttpClient,
    private val okHttpClientHolder: OkHttpClientHolder,
    private val logger: SdkLogs,
    override var result: SslStripResult,
    private val dispatchers: ScanStateSource
) : NetworkDetector() {

    override suspend fun detect(): SslStripResult {
        // The request is skipped when no HTTP ping is possible or when connection.enabled is true;
        // either case yields None with NO_CONNECTION.
        if (!networkHelper.isHttpPingPossible() || connection.enabled) {
            logger.sslStripLog.debug("Network connection unavailable.")
            result = SslStripResult.None(SslStripResult.NoneResultReason.NO_CONNECTION)
            return result
        }
        result = withContext(Dispatchers.IO) {
            val url = URL(
                urlManager.decrypt("4p4kG2zYpMjLhCLQ0v963BFIQqn/IgrpB954LKNm5kI") +
                    urlManager.decrypt("lemTrDVtJM2LDu6F9jb0FQ")
            )
            val request = Request.Builder().url(url).cacheControl(CacheControl.Builder().noCache().build()).get().build()

            val response = executeCall(okHttpClientHolder.client.value.newCall(request))
            logger.sslStripLog.debug("HTTPSRedirectProbe response successful ? ${response?.isSuccessful}")
            // A null response counts as NoProblem. A 301 whose Location contains the decrypted
            // marker is NoProblem, another Location gives SSL_STRIP, and a missing Location gives
            // DATA_TAMPERING. Any other code, such as 200, gives SSL_STRIP.
            val result = if (response == null) {
                SslStripResult.NoProblem
            } else {
                when(response.code) {
                    301 -> {
                        val location = response.header("Location")
                        if (!location.isNullOrEmpty()) {
                            if (location.contains(urlManager.decrypt("dK+Jjpmup+J1xaK5s1/kqANzws3EAxJxt020D27wwxU"))) {
                                SslStripResult.NoProblem
                            } else {
                                SslStripResult.Vulnerable(SslStripResult.VulnerableReason.SSL_STRIP)
                            }
                        } else {
                            SslStripResult.Vulnerable(SslStripResult.VulnerableReason.DATA_TAMPERING)
                        }
                    }
                    else -> SslStripResult.Vulnerable(SslStripResult.VulnerableReason.SSL_STRIP)
                }
            }
            // The body is read after classification and falls back to an empty string when there
            // is no response or body.
            val html = response?.body?.string() ?: ""
            if (result is SslStripResult.Vulnerable) {
                SslStripResultCache.getInstance().config = HttpProbeResponse(
                    response?.code.toString(),
                    html,
                    response?.headers?.names()?.toList()
                ).newBuilder().build()
            }
            result
        }
        return result
    }

    override fun runScan(scanResults: ScanResults) {
        scanResults.sslStripResult = result
        // NoProblem logs a null reason, while None and Vulnerable log the name of their reason
        // enum.
        val reason = when (result) {
            is SslStripResult.NoProblem -> null
            is SslStripResult.None -> (result as SslStripResult.None).reason.name
            is SslStripResult.Vulnerable -> (result as SslStripResult.Vulnerable).reason.name
        }
        SslStripResultCache.getInstance().log("SslStripResult", result.javaClass.simpleName, reason)
    }

}
