/*
 * Moshi write-only adapter that writes ConsentChoice as "Agree", "Disagree" or "Cancel". The when
 * has no else, so any new choice must be given a string here, and decoding throws.
 */
package com.garvimex.sdk.support.remote

import app.model.ConsentChoice
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class TermsOfServiceActionJsonAdapter {

    @FromJson
    fun fromJson(map: Map<String, Any>): ConsentChoice {
        throw UnsupportedOperationException()
    }

    @ToJson
    fun toJson(action: ConsentChoice): String {
        return when(action) {
            ConsentChoice.AGREE -> "Agree"
            ConsentChoice.DISAGREE -> "Disagree"
            ConsentChoice.CANCEL -> "Cancel"
        }
    }
}
