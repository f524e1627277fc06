package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.sdk.networksecurity.scan.results.detections.MitmResult

/**
 * Man-in-the-middle check: what a detector needs to compare a live certificate chain with the
 * certificate hash stored for the probe server while that stored info has not expired.
 */
abstract class MitmCheck : NetworkDetector() {

    abstract val networkHelper: NetworkConnectionCheck

    abstract val connection: SecureHttpClient

    abstract val okHttpClientHolder: OkHttpClientHolder

    abstract override var result: MitmResult

    abstract val dispatchers: ScanStateSource

    /** SHA-1 hash of the expected certificate. */
    abstract val certificateHash: Array<Byte>

    /** Expiry times of the stored certificate info, in seconds from the Unix epoch. */
    abstract val expiryTimestamps: Array<Long>

    abstract override suspend fun detect(): MitmResult
}
