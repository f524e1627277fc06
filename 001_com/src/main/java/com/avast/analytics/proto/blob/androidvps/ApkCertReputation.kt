package com.avast.analytics.proto.blob.androidvps

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Reputation of one APK signing certificate, as the cloud reports it: the certificate's SHA-1 and
 * its flags, prevalence among APKs and users, and first sighting. Proto2: null means not set.
 */
public class ApkCertReputation(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val sha1: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val flags: Long? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val apk_prevalence: Long? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val user_prevalence: Long? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val emergence: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApkCertReputation, ApkCertReputation.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.sha1 = sha1
    builder.flags = flags
    builder.apk_prevalence = apk_prevalence
    builder.user_prevalence = user_prevalence
    builder.emergence = emergence
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    sha1: String? = this.sha1,
    flags: Long? = this.flags,
    apk_prevalence: Long? = this.apk_prevalence,
    user_prevalence: Long? = this.user_prevalence,
    emergence: Long? = this.emergence,
    unknownFields: ByteString = this.unknownFields,
  ): ApkCertReputation = ApkCertReputation(sha1, flags, apk_prevalence, user_prevalence, emergence, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApkCertReputation) return false
    if (unknownFields != other.unknownFields) return false
    if (sha1 != other.sha1) return false
    if (flags != other.flags) return false
    if (apk_prevalence != other.apk_prevalence) return false
    if (user_prevalence != other.user_prevalence) return false
    if (emergence != other.emergence) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (sha1?.hashCode() ?: 0)
      result = result * 37 + (flags?.hashCode() ?: 0)
      result = result * 37 + (apk_prevalence?.hashCode() ?: 0)
      result = result * 37 + (user_prevalence?.hashCode() ?: 0)
      result = result * 37 + (emergence?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (sha1 != null) result += """sha1=$sha1"""
    if (flags != null) result += """flags=$flags"""
    if (apk_prevalence != null) result += """apk_prevalence=$apk_prevalence"""
    if (user_prevalence != null) result += """user_prevalence=$user_prevalence"""
    if (emergence != null) result += """emergence=$emergence"""
    return result.joinToString(prefix = "ApkCertReputation{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<ApkCertReputation, Builder>() {
    @JvmField
    public var sha1: String? = null

    @JvmField
    public var flags: Long? = null

    @JvmField
    public var apk_prevalence: Long? = null

    @JvmField
    public var user_prevalence: Long? = null

    @JvmField
    public var emergence: Long? = null

    public fun sha1(sha1: String?): Builder {
      this.sha1 = sha1
      return this
    }

    public fun flags(flags: Long?): Builder {
      this.flags = flags
      return this
    }

    public fun apk_prevalence(apk_prevalence: Long?): Builder {
      this.apk_prevalence = apk_prevalence
      return this
    }

    public fun user_prevalence(user_prevalence: Long?): Builder {
      this.user_prevalence = user_prevalence
      return this
    }

    public fun emergence(emergence: Long?): Builder {
      this.emergence = emergence
      return this
    }

    public override fun build(): ApkCertReputation = ApkCertReputation(
      sha1 = sha1,
      flags = flags,
      apk_prevalence = apk_prevalence,
      user_prevalence = user_prevalence,
      emergence = emergence,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApkCertReputation> = object : ProtoAdapter<ApkCertReputation>(
      FieldEncoding.LENGTH_DELIMITED,
      ApkCertReputation::class,
      "type.googleapis.com/com.avast.analytics.proto.blob.androidvps.ApkCertReputation",
      Syntax.PROTO_2,
      null
    ) {
      public override fun encodedSize(`value`: ApkCertReputation): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sha1)
        size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.flags)
        size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.apk_prevalence)
        size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.user_prevalence)
        size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.emergence)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ApkCertReputation): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sha1)
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.flags)
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.apk_prevalence)
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.user_prevalence)
        ProtoAdapter.INT64.encodeWithTag(writer, 5, value.emergence)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ApkCertReputation {
        var sha1: String? = null
        var flags: Long? = null
        var apk_prevalence: Long? = null
        var user_prevalence: Long? = null
        var emergence: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sha1 = ProtoAdapter.STRING.decode(reader)
            2 -> flags = ProtoAdapter.INT64.decode(reader)
            3 -> apk_prevalence = ProtoAdapter.INT64.decode(reader)
            4 -> user_prevalence = ProtoAdapter.INT64.decode(reader)
            5 -> emergence = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ApkCertReputation(
          sha1 = sha1,
          flags = flags,
          apk_prevalence = apk_prevalence,
          user_prevalence = user_prevalence,
          emergence = emergence,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: ApkCertReputation): ApkCertReputation = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
