/*
 * Lets Moshi convert between Call and its JSON form through CallConfigurationJson. Reading and
 * writing both throw IllegalArgumentException for a blank phoneNumber, so neither direction passes
 * an empty or whitespace-only number through.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.support.model.Call

internal class CallConfigurationJsonAdapter {

    @FromJson
    fun fromJson(json: CallConfigurationJson): Call {
        if (json.phoneNumber.isBlank()) throw IllegalArgumentException("phoneNumber must not be blank")
        return Call(phoneNumber = json.phoneNumber)
    }

    @ToJson
    fun toJson(configuration: Call): CallConfigurationJson {
        val phoneNumber = configuration.phoneNumber
        if (phoneNumber.isBlank()) throw IllegalArgumentException("phoneNumber must not be blank")
        return CallConfigurationJson(
            phoneNumber = phoneNumber
        )
    }
}
