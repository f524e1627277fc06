/*
 * Turns a cloud scan fail report into an ApkRepFailBlob message: buildFailBlob copies the report's
 * fields into a builder and takes the failure reason from reasonForHttpCode applied to the
 * report's HTTP code.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.os.Build
import com.avast.analytics.proto.blob.androidvps.ApkRepFailBlob
import com.avast.analytics.proto.blob.androidvps.ApkRepFailBlob.FailReason
import io.ktor.http.HttpStatusCode

internal object FailBlobFactory {
    @JvmStatic
    fun reasonForHttpCode(code: Int): FailReason = when (code) {
        HttpStatusCode.BadRequest.value -> FailReason.FAIL_REASON_INVALID_ARGUMENT
        HttpStatusCode.RequestTimeout.value -> FailReason.FAIL_REASON_TIMED_OUT
        HttpStatusCode.GatewayTimeout.value -> FailReason.FAIL_REASON_TIMED_OUT
        else -> FailReason.FAIL_REASON_UNKNOWN
    }

    @JvmStatic
    fun buildFailBlob(failReport: CloudScanFailReport, sdkKey: String): ApkRepFailBlob {
        val builder = ApkRepFailBlob.Builder()
        builder.sha256 = failReport.fileSha256
        // wire supports collections, can easily assign the objects
        builder.cert_sha1 = failReport.sha1Certificates
        builder.exception_message = failReport.exceptionMessage
        builder.exception_type = failReport.exceptionType
        builder.scan_id = failReport.scanId
        builder.service_root_url = failReport.serviceRootUrl
        // The code is stored as decimal text, so a missing response shows up as "-1".
        builder.http_status_code = "${failReport.httpCode}"
        // Manufacturer and model are joined with no separator between them.
        builder.device_type = "${Build.MANUFACTURER}${Build.MODEL}"
        builder.sdk_key = sdkKey
        builder.sdk_version = "3.1.0-alpha2"
        builder.reason = reasonForHttpCode(failReport.httpCode)
        return builder.build()
    }
}
