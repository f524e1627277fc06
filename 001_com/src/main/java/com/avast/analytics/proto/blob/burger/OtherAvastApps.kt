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
 * Message for protobuf type OtherAvastApps (proto2), a sub-message of [UserContext]. No code reads or sets any
 * of its fields, so every tag on the wire is kept in unknownFields and written back unchanged.
 */
public class OtherAvastApps(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OtherAvastApps, OtherAvastApps.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): OtherAvastApps = OtherAvastApps(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OtherAvastApps) return false
    return unknownFields == other.unknownFields
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "OtherAvastApps{}"

  public class Builder : Message.Builder<OtherAvastApps, Builder>() {
    public override fun build(): OtherAvastApps = OtherAvastApps(buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OtherAvastApps> = object : ProtoAdapter<OtherAvastApps>(
      FieldEncoding.LENGTH_DELIMITED,
      OtherAvastApps::class,
      "type.googleapis.com/com.avast.analytics.proto.blob.burger.OtherAvastApps",
      Syntax.PROTO_2,
      null
    ) {
      public override fun encodedSize(`value`: OtherAvastApps): Int = value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: OtherAvastApps): Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): OtherAvastApps {
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return OtherAvastApps(unknownFields = unknownFields)
      }

      // Unknown fields cannot be inspected for redaction, so they are cleared.
      public override fun redact(`value`: OtherAvastApps): OtherAvastApps = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
