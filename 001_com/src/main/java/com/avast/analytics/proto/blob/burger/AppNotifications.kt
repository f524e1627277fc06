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
 * Message for protobuf type AppNotifications (proto2), a sub-message of [UserContext]. No code reads or sets any
 * of its fields, so every tag on the wire is kept in unknownFields and written back unchanged.
 */
public class AppNotifications(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AppNotifications, AppNotifications.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): AppNotifications = AppNotifications(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppNotifications) return false
    return unknownFields == other.unknownFields
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "AppNotifications{}"

  public class Builder : Message.Builder<AppNotifications, Builder>() {
    public override fun build(): AppNotifications = AppNotifications(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AppNotifications> = object : ProtoAdapter<AppNotifications>(
      FieldEncoding.LENGTH_DELIMITED,
      AppNotifications::class,
      "type.googleapis.com/com.avast.analytics.proto.blob.burger.AppNotifications",
      Syntax.PROTO_2,
      null
    ) {
      public override fun encodedSize(`value`: AppNotifications): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: AppNotifications): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): AppNotifications {
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return AppNotifications(unknownFields = unknownFields)
      }

      // Unknown fields cannot be inspected for redaction, so they are cleared.
      public override fun redact(`value`: AppNotifications): AppNotifications = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
