/*
 * Holds a proto2 record of a cookie's Cookie_Type, its BrowserType and a string payload, together
 * with the Wire ADAPTER that encodes and decodes it. Decoding fills locals from tags 1 to 3 and
 * builds the message at the end. Both enum tags fall back to unknown bytes when their number is
 * not recognised, and those bytes travel through newBuilder, copy and re-encoding. Redaction
 * clears every field, so a redacted record is empty.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

class Cookie_Data(
  @field:WireField(tag = 1,
      adapter = "com.avast.cloud.webrep.proto.Cookie_Type#ADAPTER"
  )
  @JvmField
  val cookie_type: Cookie_Type? = null,
  @field:WireField(tag = 2,
      adapter = "com.avast.cloud.webrep.proto.BrowserType#ADAPTER"
  )
  @JvmField
  val browser_type: BrowserType? = null,
  @field:WireField(tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      declaredName = "data"
  )
  @JvmField
  val data_: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Cookie_Data, Cookie_Data.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.cookie_type = cookie_type
    builder.browser_type = browser_type
    builder.data_ = data_
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    cookie_type: Cookie_Type? = this.cookie_type,
    browser_type: BrowserType? = this.browser_type,
    data_: String? = this.data_,
    unknownFields: ByteString = this.unknownFields
  ): Cookie_Data {
    return Cookie_Data(cookie_type, browser_type, data_, unknownFields)
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Cookie_Data) return false
    // Unknown bytes count toward equality, so records with the same three fields but different
    // unrecognised tags differ.
    if (unknownFields != other.unknownFields) return false
    if (cookie_type != other.cookie_type) return false
    if (browser_type != other.browser_type) return false
    if (data_ != other.data_) return false
    return true
  }

  public override fun hashCode(): Int {
    // Zero in the inherited cache means not computed; with unknown-bytes hash u the result is
    // ((u*37 + c)*37 + b)*37 + d, where each null field adds 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (cookie_type?.hashCode() ?: 0)
      result = result * 37 + (browser_type?.hashCode() ?: 0)
      result = result * 37 + (data_?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (cookie_type != null) result += """cookie_type=$cookie_type"""
    if (browser_type != null) result += """browser_type=$browser_type"""
    // Only the string passes through sanitize; null fields are omitted, so a record holding only
    // cookie_type FILTER1 prints as Cookie_Data{cookie_type=FILTER1}.
    if (data_ != null) result += """data_=${sanitize(data_)}"""
    return "Cookie_Data{${result.joinToString(", ")}}"
  }

  public class Builder : Message.Builder<Cookie_Data, Builder>() {
    @JvmField
    public var cookie_type: Cookie_Type? = null

    @JvmField
    public var browser_type: BrowserType? = null

    @JvmField
    public var data_: String? = null

    public fun cookie_type(cookie_type: Cookie_Type?): Builder {
      this.cookie_type = cookie_type
      return this
    }

    public fun browser_type(browser_type: BrowserType?): Builder {
      this.browser_type = browser_type
      return this
    }

    public fun data_(data_: String?): Builder {
      this.data_ = data_
      return this
    }

    /**
     * Unknown bytes collected on the builder, for example those copied in by newBuilder, are
     * attached here through buildUnknownFields.
     */
    public override fun build(): Cookie_Data {
      return Cookie_Data(
          cookie_type = cookie_type,
          browser_type = browser_type,
          data_ = data_,
          unknownFields = buildUnknownFields())
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Cookie_Data> = object : ProtoAdapter<Cookie_Data>(
      FieldEncoding.LENGTH_DELIMITED, 
      Cookie_Data::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.Cookie_Data", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must equal what encode writes: each null field contributes 0 bytes here and is skipped by
      // encodeWithTag.
      public override fun encodedSize(`value`: Cookie_Data): Int {
        var size = value.unknownFields.size
        size += Cookie_Type.ADAPTER.encodedSizeWithTag(1, value.cookie_type)
        size += BrowserType.ADAPTER.encodedSizeWithTag(2, value.browser_type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Cookie_Data) {
        Cookie_Type.ADAPTER.encodeWithTag(writer, 1, value.cookie_type)
        BrowserType.ADAPTER.encodeWithTag(writer, 2, value.browser_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_)
        // Known tags are written in the order 1, 2, 3, followed by the preserved unknown bytes.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): Cookie_Data {
        var cookie_type: Cookie_Type? = null
        var browser_type: BrowserType? = null
        var data_: String? = null
        // Each tag is handled in turn; a repeated tag overwrites its earlier value, and the
        // returned bytes hold everything routed to unknown fields.
        val unknownFields = reader.forEachTag{ tag ->
          when (tag) {
            // Unrecognised enum values are kept as unknown fields.
            1 -> try {
              cookie_type = Cookie_Type.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              // A number BrowserType.ADAPTER cannot map throws EnumConstantNotFoundException, so a
              // value of 9 is kept as varint 9 under tag 2 and browser_type stays null.
              browser_type = BrowserType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> data_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Cookie_Data(
          cookie_type = cookie_type,
          browser_type = browser_type,
          data_ = data_,
          unknownFields = unknownFields
        )
      }

      // Unlike CookieResponse's redact, every field is cleared here, leaving a record whose
      // encoded size is zero bytes.
      public override fun redact(`value`: Cookie_Data): Cookie_Data = value.copy(
        cookie_type = null,
        browser_type = null,
        data_ = null,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
