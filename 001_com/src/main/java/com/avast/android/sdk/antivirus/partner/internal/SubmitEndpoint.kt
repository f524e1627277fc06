/*
 * Enumerates two submission endpoints, each carrying its API name string.
 */
package com.avast.android.sdk.antivirus.partner.internal

enum class SubmitEndpoint(val apiName: String) {
    SUBMIT_ENDPOINT_ANDROID_APK("androidAPK"),
    SUBMIT_ENDPOINT_ANDROID_FALSE_POSITIVE("androidFP")
}
