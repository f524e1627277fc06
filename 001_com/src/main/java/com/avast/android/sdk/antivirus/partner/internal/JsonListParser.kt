/*
 * Parses a JSON array string into a list of SubmitKeyValue items using the default Json
 * configuration; malformed input makes decodeFromString throw a serialization exception.
 */
package com.avast.android.sdk.antivirus.partner.internal

import kotlin.reflect.typeOf

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object JsonListParser {
  @JvmStatic
  internal fun decodeList(value: String) : List<SubmitKeyValue> {
    return Json.decodeFromString(Json.serializersModule.serializer(typeOf<List<SubmitKeyValue>>()), value) as List<SubmitKeyValue>
  }
}
