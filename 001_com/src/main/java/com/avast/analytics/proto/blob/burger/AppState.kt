/*
 * An immutable proto2 message holding two optional counters and one optional flag. The companion
 * ADAPTER encodes it to bytes and decodes bytes back into new instances. Callers create one
 * directly, through copy, or by filling a Builder and calling build. Tags the adapter does not
 * recognise are kept in unknownFields, so decoding and then encoding keeps them, and they count in
 * equals and hashCode.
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
 * Each property is null when its tag was absent, and null values are left out when encoding, so an
 * unset field and an explicit 0 or false stay distinct.
 */
public class AppState(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  public val ignored_issues: Int? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  public val unresolved_issues: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  public val widget: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AppState, AppState.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field plus the unknown bytes into a new Builder, so editing the builder never
   * changes this instance.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.ignored_issues = ignored_issues
    builder.unresolved_issues = unresolved_issues
    builder.widget = widget
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    ignored_issues: Int? = this.ignored_issues,
    unresolved_issues: Int? = this.unresolved_issues,
    widget: Boolean? = this.widget,
    unknownFields: ByteString = this.unknownFields,
  ): AppState = AppState(ignored_issues, unresolved_issues, widget, unknownFields)

  /**
   * Unknown bytes are compared too, so two messages with the same three fields differ if only one
   * carries an unrecognised tag.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppState) return false
    if (unknownFields != other.unknownFields) return false
    if (ignored_issues != other.ignored_issues) return false
    if (unresolved_issues != other.unresolved_issues) return false
    if (widget != other.widget) return false
    return true
  }

  /**
   * The hash is cached in the base class, where 0 means not yet computed; a hash that comes out as
   * 0 is recomputed on each call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (ignored_issues?.hashCode() ?: 0)
      result = result * 37 + (unresolved_issues?.hashCode() ?: 0)
      result = result * 37 + (widget?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null fields and unknown bytes are left out, so ignored_issues = 2 with widget = true prints
   * AppState{ignored_issues=2, widget=true}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (ignored_issues != null) result += """ignored_issues=$ignored_issues"""
    if (unresolved_issues != null) result += """unresolved_issues=$unresolved_issues"""
    if (widget != null) result += """widget=$widget"""
    return result.joinToString(prefix = "AppState{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<AppState, Builder>() {
    @JvmField
    public var ignored_issues: Int? = null

    @JvmField
    public var unresolved_issues: Int? = null

    @JvmField
    public var widget: Boolean? = null

    public fun ignored_issues(ignored_issues: Int?): Builder {
      this.ignored_issues = ignored_issues
      return this
    }

    public fun unresolved_issues(unresolved_issues: Int?): Builder {
      this.unresolved_issues = unresolved_issues
      return this
    }

    public fun widget(widget: Boolean?): Builder {
      this.widget = widget
      return this
    }

    /**
     * buildUnknownFields returns what addUnknownFields collected, so a message rebuilt through
     * newBuilder keeps its unrecognised tags.
     */
    public override fun build(): AppState =
        AppState(ignored_issues, unresolved_issues, widget, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AppState> = object : ProtoAdapter<AppState>(
      FieldEncoding.LENGTH_DELIMITED,
      AppState::class,
      "type.googleapis.com/com.avast.analytics.proto.blob.burger.AppState",
      Syntax.PROTO_2,
      null
    ) {
      // Must match what encode writes. With ignored_issues = 5 and widget = true this is 2 + 2 = 4
      // bytes, one tag byte and one value byte each. A negative INT32 takes 11 bytes, because its
      // varint is sign-extended to ten bytes.
      public override fun encodedSize(`value`: AppState): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.ignored_issues)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.unresolved_issues)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.widget)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: AppState): Unit {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ignored_issues)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.unresolved_issues)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.widget)
        // Unknown bytes are written last, after the known tags, just as they were read.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): AppState {
        var ignored_issues: Int? = null
        var unresolved_issues: Int? = null
        var widget: Boolean? = null
        // forEachTag visits every tag and returns the bytes that readUnknownField gathered. A
        // repeated tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> ignored_issues = ProtoAdapter.INT32.decode(reader)
            2 -> unresolved_issues = ProtoAdapter.INT32.decode(reader)
            3 -> widget = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AppState(
          ignored_issues = ignored_issues,
          unresolved_issues = unresolved_issues,
          widget = widget,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; all three known fields stay as they are.
      public override fun redact(`value`: AppState): AppState = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
