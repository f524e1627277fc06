/*
 * Gson model holding asyncUploadMaxFileSize, a Long that stays 0 when the JSON omits the field.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

data class BackgroundUpload(
    @SerializedName("asyncUploadMaxFileSize")
    var asyncUploadMaxFileSize: Long = 0
) {
    override fun toString() = "BackgroundUpload(asyncUploadMaxFileSize=$asyncUploadMaxFileSize)"
}
