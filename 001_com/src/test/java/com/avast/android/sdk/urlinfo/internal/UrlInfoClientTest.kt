package com.avast.android.sdk.urlinfo.internal

import com.avast.android.sdk.urlinfo.partner.URLInfoScanResult
import com.avast.android.sdk.urlinfo.partner.browser.EngineConfig
import com.avast.android.sdk.urlinfo.partner.browser.ScanThread
import com.avast.android.sdk.urlinfo.partner.browser.UrlResult
import com.avast.android.sdk.urlinfo.partner.browser.UrlVerdict
import com.avast.android.sdk.urlinfo.webshield.Browser
import com.avast.cloud.webrep.proto.Blocker
import com.avast.cloud.webrep.proto.Phishing
import com.avast.cloud.webrep.proto.UrlInfo
import com.avast.cloud.webrep.proto.UrlInfoRequest
import com.avast.cloud.webrep.proto.UrlInfoResponse
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * URL checks of the URL info SDK: the request goes to a server on this machine, and each URL's
 * verdict is read from the answer's blocker and phishing values.
 */
@RunWith(RobolectricTestRunner::class)
class UrlInfoClientTest {

    private lateinit var server: HttpServer
    private val requests = CopyOnWriteArrayList<UrlInfoRequest>()
    private var answer: UrlInfoResponse = UrlInfoResponse()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/v5/urlinfo/") { exchange ->
            requests.add(UrlInfoRequest.ADAPTER.decode(exchange.requestBody.readBytes()))
            val body = answer.encode()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun client() = UrlInfoClient(
        EngineConfig(7L, "key", "guid", "http://localhost:${server.address.port}/", 0L)
    )

    @Test
    fun eachUrlGetsTheVerdictOfItsOwnAnswer() {
        answer = UrlInfoResponse(
            urlInfo = listOf(
                UrlInfo(blocker = Blocker(block = 1L)),
                UrlInfo(phishing = Phishing(phishing = 1)),
                UrlInfo(blocker = Blocker(block = 0L), phishing = Phishing(phishing = 2)),
                UrlInfo()
            )
        )
        val urls = arrayListOf("http://a.test/", "http://b.test/", "http://c.test/", "http://d.test/")

        val results = client().scanUrls("com.android.chrome", urls)

        assertEquals(urls, results.map { it.url })
        assertEquals(
            listOf(
                listOf(UrlResult.ThreatType.MALICIOUS),
                listOf(UrlResult.ThreatType.CLEAN),
                listOf(UrlResult.ThreatType.PHISHING),
                listOf(UrlResult.ThreatType.ERROR)
            ),
            results.map { it.threats }
        )
        assertEquals(URLInfoScanResult.Classification.MALICIOUS, URLInfoScanResult(results[0]).classifications[0])
        // A browser's request names the browser and is marked visited.
        assertEquals(urls, requests.single().uri)
        assertEquals(true, requests.single().visited)
    }

    @Test
    fun anAnswerForTooFewUrlsGivesAnErrorForEveryUrl() {
        answer = UrlInfoResponse(urlInfo = listOf(UrlInfo(blocker = Blocker(block = 1L))))

        val results = client().scanUrls("", arrayListOf("http://a.test/", "http://b.test/"))

        assertEquals(listOf(UrlResult.ThreatType.ERROR), results[0].threats)
        assertEquals(listOf(UrlResult.ThreatType.ERROR), results[1].threats)
        assertEquals(false, requests.single().visited)
    }

    @Test(expected = IllegalStateException::class)
    fun aBlankUrlIsRefused() {
        client().scanUrls("", arrayListOf("http://a.test/", " "))
    }

    @Test
    fun theShieldScansOnlyWhatItsVerdictLeavesOpen() {
        val blocked = CopyOnWriteArrayList<String>()
        val scanned = CopyOnWriteArrayList<UrlResult>()
        val done = CountDownLatch(2)
        val thread = ScanThread(object : ScanThread.ScanCallback {
            override fun verdict(url: String, browser: Browser) = when (url) {
                "http://allowed.test/" -> UrlVerdict.ALLOW
                "http://blocked.test/" -> UrlVerdict.BLOCK
                else -> UrlVerdict.SCAN
            }

            override fun onBlock(url: String, browser: Browser) {
                blocked.add(url)
                done.countDown()
            }

            override fun onResult(url: String, browser: Browser, result: UrlResult) {
                scanned.add(result)
                done.countDown()
            }
        })
        thread.start()
        thread.enqueue("http://allowed.test/", Browser.CHROME)
        thread.enqueue("http://blocked.test/", Browser.CHROME)
        thread.enqueue("http://other.test/", Browser.FIREFOX)

        assertTrue(done.await(10, TimeUnit.SECONDS))
        thread.stopped.set(true)
        thread.interrupt()

        assertEquals(listOf("http://blocked.test/"), blocked)
        // Without an initialised scanner the scanned URL comes back as an error, not a verdict.
        assertEquals("http://other.test/", scanned.single().url)
        assertEquals(listOf(UrlResult.ThreatType.ERROR), scanned.single().threats)
    }
}
