/*
 * Converts Configuration to and from a JSON object for Moshi, using one delegate adapter per
 * property. fromJson matches each key by its index in options and records in mask0 which optional
 * properties were seen. It then builds the object either with the primary constructor or with a
 * cached reflective constructor that fills in defaults for the rest. toJson writes all keys back
 * in a fixed order.
 */
package com.garvimex.sdk.support.core.configuration

import com.garvimex.sdk.support.GarviMexSupport.Hours
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.support.model.AppCallout
import app.support.model.Call
import app.support.model.Chat
import app.support.model.ZaltaRo

internal class ConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configuration>() {
  /**
   * selectName returns these positions, so the when branches in fromJson must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("callCenterInformation", "call",
      "chat", "remote", "appCallout")

  private val hoursAdapter: JsonAdapter<Hours> = moshi.adapter(Hours::class.java, emptySet(), "hours")

  private val callAdapter: JsonAdapter<Call?> = moshi.adapter(Call::class.java, emptySet(), "call")

  private val chatAdapter: JsonAdapter<Chat?> = moshi.adapter(Chat::class.java, emptySet(), "chat")

  private val zaltaRoAdapter: JsonAdapter<ZaltaRo?> =
      moshi.adapter(ZaltaRo::class.java, emptySet(), "zaltaRo")

  private val appCalloutAdapter: JsonAdapter<AppCallout?> =
      moshi.adapter(AppCallout::class.java, emptySet(), "appCallout")

  /**
   * Looked up the first time an optional key is missing and reused after that; if two threads
   * race, the lookup only runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<Configuration>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Configuration").append(')') }

  override fun fromJson(reader: JsonReader): Configuration {
    var hours: Hours? = null
    var call: Call? = null
    var chat: Chat? = null
    var zaltaRo: ZaltaRo? = null
    var appCallout: AppCallout? = null
    // All bits start set. Reading optional property n (1 to 4) clears bit n, and bit 0, for the
    // required hours, is never cleared, so any bit still set marks a property that takes its
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra JSON fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null fails here, while a missing key fails later with missingProperty; a
          // repeated key overwrites the earlier value.
          hours = hoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hours", "callCenterInformation",
              reader)

        }
        1 -> {
          call = callAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          chat = chatAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          zaltaRo = zaltaRoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          appCallout = appCalloutAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // Every optional property was read, so the primary constructor can be used directly.
    if (mask0 == 0xffffffe1.toInt()) {
      // 0xffffffe1 is -1 with bits 1 to 4 cleared, which happens only when call, chat, remote and
      // appCallout were all read.
      return Configuration(
        hours = hours ?: throw Util.missingProperty("hours", "callCenterInformation", reader),
        call = call,
        chat = chat,
        zaltaRo = zaltaRo,
        appCallout = appCallout
      )
    }
    // For example, if only call and chat were read, mask0 is 0xfffffff9. Bits 3 and 4 stay set, so
    // zaltaRo and appCallout keep their defaults.
    val localConstructor: Constructor<Configuration> = this.constructorRef ?:
        Configuration::class.java.getDeclaredConstructor(
        Hours::class.java,
        Call::class.java,
        Chat::class.java,
        ZaltaRo::class.java,
        AppCallout::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
    // mask0 and null fill the extra int and marker parameters requested above.
    return localConstructor.newInstance(
      hours ?: throw Util.missingProperty("hours", "callCenterInformation", reader),
      call,
      chat,
      zaltaRo,
      appCallout,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Configuration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five names are written even when a property is null, and the null is passed on to that
    // property's adapter.
    writer.beginObject()
    writer.name("callCenterInformation")
    hoursAdapter.toJson(writer, value_.hours)
    writer.name("call")
    callAdapter.toJson(writer, value_.call)
    writer.name("chat")
    chatAdapter.toJson(writer, value_.chat)
    writer.name("remote")
    zaltaRoAdapter.toJson(writer, value_.zaltaRo)
    writer.name("appCallout")
    appCalloutAdapter.toJson(writer, value_.appCallout)
    writer.endObject()
  }
}
