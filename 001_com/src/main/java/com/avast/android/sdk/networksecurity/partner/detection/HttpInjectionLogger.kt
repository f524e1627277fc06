/*
 * Lazily creates one shared logger. On construction it logs HttpInjectionResult None with reason
 * NOT_STARTED and sets snapshot to NO_DATA placeholders.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.HttpInjectionResult

class HttpInjectionLogger private constructor(): ResultLogger() {
    internal var snapshot: HttpProbeResponse
    companion object {
        private var instance: HttpInjectionLogger? = null

        /**
         * The lock makes concurrent first calls share a single instance.
         */
        @Synchronized
        fun getInstance(): HttpInjectionLogger {
            return instance ?: HttpInjectionLogger().also {
                instance = it
            }
        }
    }
    init {
        log("HttpInjectionResult", 
        HttpInjectionResult.None::class.java.simpleName, 
        "NOT_STARTED",
        )
        snapshot = HttpProbeResponse("NO_DATA", "NO_DATA", listOf("NO_DATA")).newBuilder().build()
    }
}
