/*
 * An immutable proto2 message of three optional boolean settings, with a companion ADAPTER that
 * turns it into bytes and back. Instances come from the constructor, from copy, from
 * Builder.build, or from the adapter's decode, and encode writes them back out. Any tag other than
 * 1, 2 or 3 is kept as raw bytes in unknownFields. Those bytes survive newBuilder, copy and a
 * decode and encode round trip, and they take part in equality and hashing.
 */
package com.avast.analytics.proto.blob.burger

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import kotlin.jvm.JvmField

/**
 * Null means the tag was not present. Only non-null values are written, so false is sent on the
 * wire and null is not.
 */
public class Charging(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  public val booster_state: Boolean? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  public val is_silent: Boolean? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  public val optimalization_state: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Charging, Charging.Builder>(ADAPTER, unknownFields) {
  /**
   * The builder starts with this message's values and unknown bytes. Changes to it affect only the
   * message that build later returns.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.booster_state = booster_state
    builder.is_silent = is_silent
    builder.optimalization_state = optimalization_state
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Any argument left out keeps the current value, and unknownFields carries over unless it is
   * replaced.
   */
  public fun copy(
    booster_state: Boolean? = this.booster_state,
    is_silent: Boolean? = this.is_silent,
    optimalization_state: Boolean? = this.optimalization_state,
    unknownFields: ByteString = this.unknownFields,
  ): Charging = Charging(booster_state, is_silent, optimalization_state, unknownFields)

  /**
   * Equality needs all three flags and the raw unknown bytes to match. null and false count as
   * different values.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Charging) return false
    if (unknownFields != other.unknownFields) return false
    if (booster_state != other.booster_state) return false
    if (is_silent != other.is_silent) return false
    if (optimalization_state != other.optimalization_state) return false
    return true
  }

  /**
   * The result is stored in the base class after the first call; 0 marks it as not computed, so a
   * real hash of 0 is worked out again each time.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (booster_state?.hashCode() ?: 0)
      result = result * 37 + (is_silent?.hashCode() ?: 0)
      result = result * 37 + (optimalization_state?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only set flags appear. is_silent = false alone gives Charging{is_silent=false}, and a message
   * with nothing set gives Charging{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (booster_state != null) result += """booster_state=$booster_state"""
    if (is_silent != null) result += """is_silent=$is_silent"""
    if (optimalization_state != null) result += """optimalization_state=$optimalization_state"""
    return result.joinToString(prefix = "Charging{", separator = ", ", postfix = "}")
  }

  /**
   * Mutable holder whose setters return the same builder so calls can be chained; it is not shared
   * with any message it builds.
   */
  public class Builder : Message.Builder<Charging, Builder>() {
    @JvmField
    public var booster_state: Boolean? = null

    @JvmField
    public var is_silent: Boolean? = null

    @JvmField
    public var optimalization_state: Boolean? = null

    public fun booster_state(booster_state: Boolean?): Builder {
      this.booster_state = booster_state
      return this
    }

    public fun is_silent(is_silent: Boolean?): Builder {
      this.is_silent = is_silent
      return this
    }

    public fun optimalization_state(optimalization_state: Boolean?): Builder {
      this.optimalization_state = optimalization_state
      return this
    }

    /**
     * The unknown bytes passed to the new message are those added through addUnknownFields, such
     * as the ones newBuilder copies in.
     */
    public override fun build(): Charging = Charging(booster_state, is_silent,
        optimalization_state, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Charging> = object : ProtoAdapter<Charging>(
      FieldEncoding.LENGTH_DELIMITED,
      Charging::class,
      "type.googleapis.com/com.avast.analytics.proto.blob.burger.Charging",
      Syntax.PROTO_2,
      null
    ) {
      // Each set flag costs two bytes, one tag and one value, whether it is true or false. All
      // three set gives 6 bytes plus the unknown bytes; all null gives just the unknown bytes.
      public override fun encodedSize(`value`: Charging): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.booster_state)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_silent)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.optimalization_state)
        return size
      }

      // Known tags are written in order 1, 2, 3, and then the unknown bytes are appended
      // unchanged.
      public override fun encode(writer: ProtoWriter, `value`: Charging): Unit {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.booster_state)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_silent)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.optimalization_state)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): Charging {
        var booster_state: Boolean? = null
        var is_silent: Boolean? = null
        var optimalization_state: Boolean? = null
        // Each tag read from the stream updates its local variable, and a later repeat of the same
        // tag wins. Any other tag is passed to readUnknownField, and forEachTag returns those
        // bytes when the loop ends.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> booster_state = ProtoAdapter.BOOL.decode(reader)
            2 -> is_silent = ProtoAdapter.BOOL.decode(reader)
            3 -> optimalization_state = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Charging(
          booster_state = booster_state,
          is_silent = is_silent,
          optimalization_state = optimalization_state,
          unknownFields = unknownFields
        )
      }

      // Redacting clears only the unknown bytes and leaves the three flags untouched.
      public override fun redact(`value`: Charging): Charging = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
