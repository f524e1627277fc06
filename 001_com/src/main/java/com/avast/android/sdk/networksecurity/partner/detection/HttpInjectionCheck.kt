/*
 * Detects tampering of plain HTTP traffic. It fetches probe URLs and compares each reply with an
 * expected status code and the fixed NCC page body. detect() runs probeUrl for every urlManager
 * entry at once on the IO dispatcher and stores the verdict in the shared result field. runScan()
 * copies that field into ScanResults and logs it, so it reports whatever the last detect() left
 * there. probeUrl grades each reply as NoProblem, suspicious, or harmless or malicious tampering.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.Response
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HttpInjectionCheck @Inject constructor(
    internal val urlManager: UrlDecryptor,
    private val networkHelper: NetworkConnectionCheck,
    private val connection: SecureHttpClient,
    private val okHttpClientHolder: OkHttpClientHolder,
    private val logger: SdkLogs,
    override var result: HttpInjectionResult,
    private val dispatchers: ScanStateSource
) : NetworkDetector() {

    /**
     * Extra characters allowed beyond the expected page length before a reply that still holds the
     * NCC heading is graded as tampered.
     */
    private val threshold = 10

    override suspend fun detect(): HttpInjectionResult {
        // Probing is skipped when a ping isn't possible or when connection.enabled is true; in
        // both cases the stored result becomes None(NO_CONNECTION).
        if (!networkHelper.isHttpPingPossible() || connection.enabled) {
            logger.httpInjectionLog.debug("Network connection unavailable.")
            result = HttpInjectionResult.None(HttpInjectionResult.NoneResultReason.NO_CONNECTION)
            return result
        }

        // Each entry's key is the expected status code and its value is the URL. The probes run in
        // parallel in this scope but are awaited in entry order, so the verdict is the first
        // entry's. An empty entry set makes first() throw NoSuchElementException.
        result = withContext(Dispatchers.IO) {
            urlManager.entries.map {
                async {
                    probeUrl(it.value, it.key)
                }
            }.mapNotNull { it.await().first }.first()
        }

        return result
    }

    /**
     * Call after detect(), or the injected initial result is reported; the third logged value is
     * the reason name, or null for NoProblem.
     */
    override fun runScan(scanResults: ScanResults) {
        scanResults.httpInjectionResult = result
        HttpInjectionLogger.getInstance().log(
            "HttpInjectionResult",
            result.javaClass.simpleName,
            when (result) {
                is HttpInjectionResult.None -> (result as HttpInjectionResult.None).reason.name
                is HttpInjectionResult.Vulnerable -> (result as HttpInjectionResult.Vulnerable).reason.name
                is HttpInjectionResult.NoProblem -> null
            }
        )
    }

    /**
     * Returns the verdict paired with the response, or with null when the call gave none; the body
     * has already been read here.
     */
    fun probeUrl(url: URL, expectedCode: Int): Pair<HttpInjectionResult, Response?> {
        val request: Request = Request.Builder()
            .url(url)
            .cacheControl(CacheControl.Builder().noCache().build())
            .get()
            .build()

        val response = executeCall(okHttpClientHolder.client.value.newCall(request))

        // A missing response from executeCall is reported as CONNECTION_TIMEOUT.
        if (response == null) {
            return Pair(HttpInjectionResult.None(HttpInjectionResult.NoneResultReason.CONNECTION_TIMEOUT), response)
        }

        logger.httpInjectionLog.debug("Finish HttpInjectionProbe, response ${response.isSuccessful}, ${response.code}")

        val content = response.body?.string() ?: ""
        // A reply passes only when the status code and the body both match the expected values
        // exactly.
        val simpleMatching = response.code == expectedCode && content == NCC_EXPECTED_RESPONSE

        val (result, _) = when {
            simpleMatching -> HttpInjectionResult.NoProblem to response
            content.isBlank() -> HttpInjectionResult.None(HttpInjectionResult.NoneResultReason.UNKNOWN_ERROR) to response
            else -> HttpInjectionResult.Vulnerable(HttpInjectionResult.VulnerableReason.SUSPICIOUS) to response
        }

        // Only a SUSPICIOUS mismatch goes on to finer grading; NoProblem, and UNKNOWN_ERROR for a
        // blank body, return at once. Inside this block the local logger hides the SdkLogs field.
        if (result is HttpInjectionResult.Vulnerable && result.reason == HttpInjectionResult.VulnerableReason.SUSPICIOUS) {
            val logger = HttpInjectionLogger.getInstance()
            val snapshot = logger.snapshot
            // The snapshot keeps the status code, the body with newlines turned into spaces, and
            // the header names. It is written only while the logger still reports NO_DATA.
            if (snapshot.status == "NO_DATA") {
                logger.snapshot =
                        HttpProbeResponse(
                            response.code.toString(),
                            content.replace("\n", " "),
                            response.headers.names().toList()
                        ).newBuilder().build()
            }
        } else {
            return result to response
        }

        // This is the default for a mismatch. The checks below may replace it, and the value
        // returned is read back from this variable.
        var verdict: HttpInjectionResult = HttpInjectionResult.Vulnerable(HttpInjectionResult.VulnerableReason.SUSPICIOUS)

        val nccContent = content.contains("<center><h1>NCC</h1></center>")
        val isIframe = "<iframe[^>]+".toRegex(setOf(RegexOption.IGNORE_CASE)).find(content) != null

        // Only the first matching reason is logged; this block never changes the verdict.
        when {
            response.code != expectedCode -> logger.httpInjectionLog.debug(
                "Unexpected HTTP status code : ${response.code}."
            )
            content != NCC_EXPECTED_RESPONSE -> logger.httpInjectionLog.debug(
                "Unexpected HTTP content."
            )
            !nccContent && !isIframe -> logger.httpInjectionLog.debug(
                "Expected content not present at all."
            )
        }

        // Example: the expected page with 11 characters appended still holds the NCC heading and
        // is 11 longer, which exceeds threshold, so it becomes TAMPERED_WITH_HARMLESS; any iframe
        // tag has the same effect.
        if (isIframe || (nccContent && content.length > threshold + NCC_EXPECTED_RESPONSE.length)) {
            verdict = HttpInjectionResult.Vulnerable(HttpInjectionResult.VulnerableReason.TAMPERED_WITH_HARMLESS)
        }

        // Runs last, so it overrides the step above. Because "frame" also matches inside "iframe",
        // an iframe page with the NCC heading ends as TAMPERED_WITH_MALICIOUS, and one without the
        // heading ends as TAMPERED_WITH_HARMLESS.
        if ("script|frame|meta|href".toRegex(setOf(RegexOption.IGNORE_CASE)).find(content) != null) {
            verdict = when {
                nccContent -> {
                    logger.httpInjectionLog.debug("HTTP content injected with potential malicious tag(s).")
                    HttpInjectionResult.Vulnerable(HttpInjectionResult.VulnerableReason.TAMPERED_WITH_MALICIOUS)
                }
                else -> {
                    logger.httpInjectionLog.debug("HTTP content seems to been replaced.")
                    HttpInjectionResult.Vulnerable(HttpInjectionResult.VulnerableReason.TAMPERED_WITH_HARMLESS)
                }
            }
        }

        return verdict to response
    }

    companion object {
        // Body the untampered probe page is expected to return
        const val NCC_EXPECTED_RESPONSE =
            "<html>\n<head><title>NCC</title></head>\n<body bgcolor=\"white\">\n<center><h1>NCC</h1></center>\n</body>\n</html>"
    }
}
