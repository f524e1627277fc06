package com.avast.analytics.proto.blob.burger

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.jvm.JvmField

/**
 * Message for protobuf type AppSettings (proto2), a sub-message of [UserContext]. No code reads or sets any
 * of its fields, so every tag on the wire is kept in unknownFields and written back unchanged.
 */
public class AppSettings(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AppSettings, AppSettings.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): AppSettings = AppSettings(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppSettings) return false
    return unknownFields == other.unknownFields
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "AppSettings{}"

  public class Builder : Message.Builder<AppSettings, Builder>() {
    public override fun build(): AppSettings = AppSettings(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AppSettings> = object : ProtoAdapter<AppSettings>(
      FieldEncoding.LENGTH_DELIMITED,
      AppSettings::class,
      "type.googleapis.com/com.avast.analytics.proto.blob.burger.AppSettings",
      Syntax.PROTO_2,
      null
    ) {
      public override fun encodedSize(`value`: AppSettings): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: AppSettings): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): AppSettings {
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return AppSettings(unknownFields = unknownFields)
      }

      // Unknown fields cannot be inspected for redaction, so they are cleared.
      public override fun redact(`value`: AppSettings): AppSettings = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
