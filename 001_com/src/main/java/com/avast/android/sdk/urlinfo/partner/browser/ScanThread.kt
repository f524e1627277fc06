/*
 * Runs URL checks on a background thread. enqueue puts a request on an unbounded queue, and run
 * takes the requests one at a time in arrival order. Each request first asks the callback for a
 * verdict. Only when the verdict is neither ALLOW nor BLOCK is the URL scanned through UrlScanner
 * and the outcome passed to onResult.
 */
package com.avast.android.sdk.urlinfo.partner.browser

import com.avast.android.sdk.urlinfo.webshield.Browser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class ScanThread @Throws(IllegalArgumentException::class)
constructor(private val callback: ScanThread.ScanCallback) : Thread() {

    private val requestQueue = LinkedBlockingQueue<ScanRequest>()

    /**
     * The loop tests this flag only between requests, so a thread blocked in take sees the flag
     * only after it is interrupted.
     */
    internal val stopped = AtomicBoolean(false)

    interface ScanCallback {

        fun verdict(url: String, browser: Browser): UrlVerdict
        fun onBlock(url: String, browser: Browser)
        fun onResult(url: String, browser: Browser, result: UrlResult)
    }

    init {
        if (null == callback) {
            throw IllegalArgumentException("Parameters must not be null")
        }
    }

    fun enqueue(url: String, browser: Browser) {
        requestQueue.offer(ScanRequest(url, browser))
    }

    override fun run() {
        while (stopped.get().not()) {

            val nextRequest: ScanRequest
            try {
                nextRequest = requestQueue.take()
            } catch (e: InterruptedException) {
                // An interrupt while stopped is set ends the thread; any other interrupt is
                // ignored and the wait resumes.
                if (stopped.get()) return else continue
            }

            val url = nextRequest.url
            val browser = nextRequest.browser
            val verdict = callback.verdict(url, browser)

            if (UrlVerdict.ALLOW == verdict) {
                continue
            } else if (UrlVerdict.BLOCK == verdict) {
                callback.onBlock(url, browser)
                continue
            }

            var result: UrlResult

            try {

                val processedResults = UrlScanner.scan(browser.packageName,
                        arrayListOf(url))

                // An empty result list and a scan error both yield an ERROR result for the URL, so
                // onResult is called for every request that reaches the scan.
                result = if (processedResults.isNotEmpty()) {
                    processedResults[0]
                } else {
                    UrlResult(url)
                }

            } catch (e: IllegalStateException) {
                SdkLog.logger.debugException(e, "scan error")
                result = UrlResult(url)
            }

            callback.onResult(url, browser, result)
        }
    }

    private class ScanRequest(val url: String, val browser: Browser)
}
