/*
 * Keeps only the most recently logged result in entry, overwriting it on each call; reading entry
 * before the first log call throws.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import okio.ByteString

abstract class ResultLogger {
    lateinit var entry: ScanResultMap
    fun log(resultType: String, resultName: String, reason: String?) {
        entry = ScanResultMap(resultType, resultName.plus(", ").plus(reason), ByteString.EMPTY).newBuilder().build()
    }
}
