/*
 * Moshi write-only adapter that writes ShareType as "Camera share" or "Screen share". The
 * exhaustive when forces a string for any new type, and reading throws.
 */
package com.garvimex.sdk.support.remote.businessLogic

import app.share.ShareType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class RemoteSessionTypeJsonAdapter {

    @FromJson
    fun fromJson(map: Map<String, Any>): ShareType {
        throw UnsupportedOperationException()
    }

    @ToJson
    fun toJson(sessionType: ShareType): String {
        return when(sessionType) {
            ShareType.CAMERA_SHARE -> "Camera share"
            ShareType.SCREEN_SHARE -> "Screen share"
        }
    }
}
