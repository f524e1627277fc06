/*
 * Moshi write-only adapter that encodes OnOffState as the JSON strings "On" or "Off"; decoding
 * always throws UnsupportedOperationException.
 */
package com.garvimex.sdk.support.remote

import app.model.OnOffState
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class FlashlightActionJsonAdapter {

    @FromJson
    fun fromJson(map: Map<String, Any>): OnOffState {
        throw UnsupportedOperationException()
    }

    @ToJson
    fun toJson(action: OnOffState): String {
        return when(action) {
            OnOffState.ON -> "On"
            OnOffState.OFF -> "Off"
        }
    }
}
