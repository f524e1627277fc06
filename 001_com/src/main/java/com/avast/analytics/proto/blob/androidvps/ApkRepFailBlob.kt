package com.avast.analytics.proto.blob.androidvps

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Burger blob for a failed APK reputation (cloud scan) request: the file and its certificates, the
 * request and the error it ended in, the device and the SDK. Proto2: null means not set.
 */
public class ApkRepFailBlob(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val sha256: String? = null,
  cert_sha1: List<String> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val exception_message: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val exception_type: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val scan_id: String? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val service_root_url: String? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val http_status_code: String? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val device_type: String? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val sdk_key: String? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val sdk_version: String? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.avast.analytics.proto.blob.androidvps.ApkRepFailBlob\$FailReason#ADAPTER"
  )
  @JvmField
  public val reason: ApkRepFailBlob.FailReason? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ApkRepFailBlob, ApkRepFailBlob.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  @JvmField
  public val cert_sha1: List<String> = immutableCopyOf("cert_sha1", cert_sha1)

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.sha256 = sha256
    builder.cert_sha1 = cert_sha1
    builder.exception_message = exception_message
    builder.exception_type = exception_type
    builder.scan_id = scan_id
    builder.service_root_url = service_root_url
    builder.http_status_code = http_status_code
    builder.device_type = device_type
    builder.sdk_key = sdk_key
    builder.sdk_version = sdk_version
    builder.reason = reason
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    sha256: String? = this.sha256,
    cert_sha1: List<String> = this.cert_sha1,
    exception_message: String? = this.exception_message,
    exception_type: String? = this.exception_type,
    scan_id: String? = this.scan_id,
    service_root_url: String? = this.service_root_url,
    http_status_code: String? = this.http_status_code,
    device_type: String? = this.device_type,
    sdk_key: String? = this.sdk_key,
    sdk_version: String? = this.sdk_version,
    reason: ApkRepFailBlob.FailReason? = this.reason,
    unknownFields: ByteString = this.unknownFields,
  ): ApkRepFailBlob = ApkRepFailBlob(sha256, cert_sha1, exception_message, exception_type, scan_id, service_root_url, http_status_code, device_type, sdk_key, sdk_version, reason, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ApkRepFailBlob) return false
    if (unknownFields != other.unknownFields) return false
    if (sha256 != other.sha256) return false
    if (cert_sha1 != other.cert_sha1) return false
    if (exception_message != other.exception_message) return false
    if (exception_type != other.exception_type) return false
    if (scan_id != other.scan_id) return false
    if (service_root_url != other.service_root_url) return false
    if (http_status_code != other.http_status_code) return false
    if (device_type != other.device_type) return false
    if (sdk_key != other.sdk_key) return false
    if (sdk_version != other.sdk_version) return false
    if (reason != other.reason) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (sha256?.hashCode() ?: 0)
      result = result * 37 + cert_sha1.hashCode()
      result = result * 37 + (exception_message?.hashCode() ?: 0)
      result = result * 37 + (exception_type?.hashCode() ?: 0)
      result = result * 37 + (scan_id?.hashCode() ?: 0)
      result = result * 37 + (service_root_url?.hashCode() ?: 0)
      result = result * 37 + (http_status_code?.hashCode() ?: 0)
      result = result * 37 + (device_type?.hashCode() ?: 0)
      result = result * 37 + (sdk_key?.hashCode() ?: 0)
      result = result * 37 + (sdk_version?.hashCode() ?: 0)
      result = result * 37 + (reason?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (sha256 != null) result += """sha256=$sha256"""
    if (cert_sha1.isNotEmpty()) result += """cert_sha1=$cert_sha1"""
    if (exception_message != null) result += """exception_message=$exception_message"""
    if (exception_type != null) result += """exception_type=$exception_type"""
    if (scan_id != null) result += """scan_id=$scan_id"""
    if (service_root_url != null) result += """service_root_url=$service_root_url"""
    if (http_status_code != null) result += """http_status_code=$http_status_code"""
    if (device_type != null) result += """device_type=$device_type"""
    if (sdk_key != null) result += """sdk_key=$sdk_key"""
    if (sdk_version != null) result += """sdk_version=$sdk_version"""
    if (reason != null) result += """reason=$reason"""
    return result.joinToString(prefix = "ApkRepFailBlob{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<ApkRepFailBlob, Builder>() {
    @JvmField
    public var sha256: String? = null

    @JvmField
    public var cert_sha1: List<String> = emptyList()

    @JvmField
    public var exception_message: String? = null

    @JvmField
    public var exception_type: String? = null

    @JvmField
    public var scan_id: String? = null

    @JvmField
    public var service_root_url: String? = null

    @JvmField
    public var http_status_code: String? = null

    @JvmField
    public var device_type: String? = null

    @JvmField
    public var sdk_key: String? = null

    @JvmField
    public var sdk_version: String? = null

    @JvmField
    public var reason: ApkRepFailBlob.FailReason? = null

    public fun sha256(sha256: String?): Builder {
      this.sha256 = sha256
      return this
    }

    public fun cert_sha1(cert_sha1: List<String>): Builder {
      this.cert_sha1 = cert_sha1
      return this
    }

    public fun exception_message(exception_message: String?): Builder {
      this.exception_message = exception_message
      return this
    }

    public fun exception_type(exception_type: String?): Builder {
      this.exception_type = exception_type
      return this
    }

    public fun scan_id(scan_id: String?): Builder {
      this.scan_id = scan_id
      return this
    }

    public fun service_root_url(service_root_url: String?): Builder {
      this.service_root_url = service_root_url
      return this
    }

    public fun http_status_code(http_status_code: String?): Builder {
      this.http_status_code = http_status_code
      return this
    }

    public fun device_type(device_type: String?): Builder {
      this.device_type = device_type
      return this
    }

    public fun sdk_key(sdk_key: String?): Builder {
      this.sdk_key = sdk_key
      return this
    }

    public fun sdk_version(sdk_version: String?): Builder {
      this.sdk_version = sdk_version
      return this
    }

    public fun reason(reason: ApkRepFailBlob.FailReason?): Builder {
      this.reason = reason
      return this
    }

    public override fun build(): ApkRepFailBlob = ApkRepFailBlob(
      sha256 = sha256,
      cert_sha1 = cert_sha1,
      exception_message = exception_message,
      exception_type = exception_type,
      scan_id = scan_id,
      service_root_url = service_root_url,
      http_status_code = http_status_code,
      device_type = device_type,
      sdk_key = sdk_key,
      sdk_version = sdk_version,
      reason = reason,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ApkRepFailBlob> = object : ProtoAdapter<ApkRepFailBlob>(
      FieldEncoding.LENGTH_DELIMITED,
      ApkRepFailBlob::class,
      "type.googleapis.com/com.avast.analytics.proto.blob.androidvps.ApkRepFailBlob",
      Syntax.PROTO_2,
      null
    ) {
      public override fun encodedSize(`value`: ApkRepFailBlob): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.sha256)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.cert_sha1)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.exception_message)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.exception_type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.scan_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.service_root_url)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.http_status_code)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.device_type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.sdk_key)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.sdk_version)
        size += FailReason.ADAPTER.encodedSizeWithTag(11, value.reason)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ApkRepFailBlob): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sha256)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.cert_sha1)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.exception_message)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.exception_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.scan_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.service_root_url)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.http_status_code)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.device_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sdk_key)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.sdk_version)
        FailReason.ADAPTER.encodeWithTag(writer, 11, value.reason)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): ApkRepFailBlob {
        var sha256: String? = null
        val cert_sha1 = mutableListOf<String>()
        var exception_message: String? = null
        var exception_type: String? = null
        var scan_id: String? = null
        var service_root_url: String? = null
        var http_status_code: String? = null
        var device_type: String? = null
        var sdk_key: String? = null
        var sdk_version: String? = null
        var reason: ApkRepFailBlob.FailReason? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sha256 = ProtoAdapter.STRING.decode(reader)
            2 -> cert_sha1.add(ProtoAdapter.STRING.decode(reader))
            3 -> exception_message = ProtoAdapter.STRING.decode(reader)
            4 -> exception_type = ProtoAdapter.STRING.decode(reader)
            5 -> scan_id = ProtoAdapter.STRING.decode(reader)
            6 -> service_root_url = ProtoAdapter.STRING.decode(reader)
            7 -> http_status_code = ProtoAdapter.STRING.decode(reader)
            8 -> device_type = ProtoAdapter.STRING.decode(reader)
            9 -> sdk_key = ProtoAdapter.STRING.decode(reader)
            10 -> sdk_version = ProtoAdapter.STRING.decode(reader)
            11 -> try {
              reason = FailReason.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return ApkRepFailBlob(
          sha256 = sha256,
          cert_sha1 = cert_sha1,
          exception_message = exception_message,
          exception_type = exception_type,
          scan_id = scan_id,
          service_root_url = service_root_url,
          http_status_code = http_status_code,
          device_type = device_type,
          sdk_key = sdk_key,
          sdk_version = sdk_version,
          reason = reason,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: ApkRepFailBlob): ApkRepFailBlob = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Why a cloud reputation request failed, from the HTTP status the service answered with.
   */
  public enum class FailReason(
    override val `value`: Int,
  ) : WireEnum {
    FAIL_REASON_UNKNOWN(0),
    FAIL_REASON_INVALID_ARGUMENT(1),
    FAIL_REASON_TIMED_OUT(2),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<FailReason> = object : EnumAdapter<FailReason>(
        FailReason::class,
        Syntax.PROTO_2,
        FAIL_REASON_UNKNOWN
      ) {
        override fun fromValue(`value`: Int): FailReason? = FailReason.fromValue(`value`)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): FailReason? = when (`value`) {
        0 -> FAIL_REASON_UNKNOWN
        1 -> FAIL_REASON_INVALID_ARGUMENT
        2 -> FAIL_REASON_TIMED_OUT
        else -> null
      }
    }
  }
}
