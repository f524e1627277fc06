package com.avast.analytics.proto.blob.androidvps

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Reputation of an APK file as the cloud reports it, with one [ApkCertReputation] a signing
 * certificate, in the order the signatures come. Proto2: null means not set.
 */
public class ApkReputation(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val flags: Long? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val prevalence: Long? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val emergence: Long? = null,
  cert_reputations: List<ApkCertReputation> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApkReputation, ApkReputation.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 4,
    adapter = "com.avast.analytics.proto.blob.androidvps.ApkCertReputation#ADAPTER",
    label = WireField.Label.REPEATED
  )
  @JvmField
  public val cert_reputations: List<ApkCertReputation> = immutableCopyOf("cert_reputations", cert_reputations)

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.flags = flags
    builder.prevalence = prevalence
    builder.emergence = emergence
    builder.cert_reputations = cert_reputations
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    flags: Long? = this.flags,
    prevalence: Long? = this.prevalence,
    emergence: Long? = this.emergence,
    cert_reputations: List<ApkCertReputation> = this.cert_reputations,
    unknownFields: ByteString = this.unknownFields,
  ): ApkReputation = ApkReputation(flags, prevalence, emergence, cert_reputations, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApkReputation) return false
    if (unknownFields != other.unknownFields) return false
    if (flags != other.flags) return false
    if (prevalence != other.prevalence) return false
    if (emergence != other.emergence) return false
    if (cert_reputations != other.cert_reputations) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (flags?.hashCode() ?: 0)
      result = result * 37 + (prevalence?.hashCode() ?: 0)
      result = result * 37 + (emergence?.hashCode() ?: 0)
      result = result * 37 + cert_reputations.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (flags != null) result += """flags=$flags"""
    if (prevalence != null) result += """prevalence=$prevalence"""
    if (emergence != null) result += """emergence=$emergence"""
    if (cert_reputations.isNotEmpty()) result += """cert_reputations=$cert_reputations"""
    return result.joinToString(prefix = "ApkReputation{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<ApkReputation, Builder>() {
    @JvmField
    public var flags: Long? = null

    @JvmField
    public var prevalence: Long? = null

    @JvmField
    public var emergence: Long? = null

    @JvmField
    public var cert_reputations: List<ApkCertReputation> = emptyList()

    public fun flags(flags: Long?): Builder {
      this.flags = flags
      return this
    }

    public fun prevalence(prevalence: Long?): Builder {
      this.prevalence = prevalence
      return this
    }

    public fun emergence(emergence: Long?): Builder {
      this.emergence = emergence
      return this
    }

    public fun cert_reputations(cert_reputations: List<ApkCertReputation>): Builder {
      this.cert_reputations = cert_reputations
      return this
    }

    public override fun build(): ApkReputation = ApkReputation(
      flags = flags,
      prevalence = prevalence,
      emergence = emergence,
      cert_reputations = cert_reputations,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApkReputation> = object : ProtoAdapter<ApkReputation>(
      FieldEncoding.LENGTH_DELIMITED,
      ApkReputation::class,
      "type.googleapis.com/com.avast.analytics.proto.blob.androidvps.ApkReputation",
      Syntax.PROTO_2,
      null
    ) {
      public override fun encodedSize(`value`: ApkReputation): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.flags)
        size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.prevalence)
        size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.emergence)
        size += ApkCertReputation.ADAPTER.asRepeated().encodedSizeWithTag(4, value.cert_reputations)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ApkReputation): Unit {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.flags)
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.prevalence)
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.emergence)
        ApkCertReputation.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.cert_reputations)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ApkReputation {
        var flags: Long? = null
        var prevalence: Long? = null
        var emergence: Long? = null
        val cert_reputations = mutableListOf<ApkCertReputation>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> flags = ProtoAdapter.INT64.decode(reader)
            2 -> prevalence = ProtoAdapter.INT64.decode(reader)
            3 -> emergence = ProtoAdapter.INT64.decode(reader)
            4 -> cert_reputations.add(ApkCertReputation.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ApkReputation(
          flags = flags,
          prevalence = prevalence,
          emergence = emergence,
          cert_reputations = cert_reputations,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: ApkReputation): ApkReputation = value.copy(
        cert_reputations = value.cert_reputations.redactElements(ApkCertReputation.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
