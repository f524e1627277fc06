/*
 * Defines a proto2 message that carries a set of optional product fields, together with its Wire
 * codec, so the record can be sent as bytes and read back. A Product is immutable. Builder is its
 * mutable counterpart: newBuilder copies a Product into a Builder, and build turns the Builder
 * back into a Product. The companion ADAPTER does the byte-level work. Its encodedSize and encode
 * walk the fields in the same order, and decode rebuilds an instance from any order of tags. Bytes
 * under tags this class does not know are carried along as unknownFields through decode, copy,
 * newBuilder, equals and encode, so they survive a round trip.
 */
package com.avast.analytics.sender.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every field is nullable and defaults to null, and null means the field is absent on the wire.
 * The wire tags do not follow the order of the parameters, so code must always look a field up by
 * its tag and never by its position. No field uses tag 1 or tag 5, so decode keeps those tags as
 * unknown fields.
 */
class Product(
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  val code: Int? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val version: ByteString? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  val internal_version: Int? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  val variant: Int? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  val build_variant: Int? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val partner_id: String? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val backend_environment: String? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val burger_client_version: String? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val product_language: String? = null,
  platform: Platform? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val platform_version: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Product, Product.Builder>(ADAPTER, unknownFields) {
  // Unlike the other fields, this annotated field is declared in the class body and is set from
  // the constructor parameter of the same name.
  @field:WireField(
    tag = 3,
    adapter = "com.avast.analytics.sender.proto.Platform#ADAPTER"
  )
  @JvmField
  val platform: Platform? = platform

  // Copies every field and the unknown bytes into a new Builder, so calling build on it without
  // changes gives a Product equal to this one.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.code = code
    builder.version = version
    builder.internal_version = internal_version
    builder.variant = variant
    builder.build_variant = build_variant
    builder.partner_id = partner_id
    builder.backend_environment = backend_environment
    builder.burger_client_version = burger_client_version
    builder.product_language = product_language
    builder.platform = platform
    builder.platform_version = platform_version
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Any argument that is left out keeps the current value, including unknownFields. A call such as
  // copy(code = 5) therefore changes only tag 7 and keeps any unrecognized bytes.
  fun copy(
    code: Int? = this.code,
    version: ByteString? = this.version,
    internal_version: Int? = this.internal_version,
    variant: Int? = this.variant,
    build_variant: Int? = this.build_variant,
    partner_id: String? = this.partner_id,
    backend_environment: String? = this.backend_environment,
    burger_client_version: String? = this.burger_client_version,
    product_language: String? = this.product_language,
    platform: Platform? = this.platform,
    platform_version: String? = this.platform_version,
    unknownFields: ByteString = this.unknownFields
  ): Product = Product(code, version, internal_version, variant, build_variant, partner_id, backend_environment, burger_client_version, product_language, platform, platform_version, unknownFields)

  // Two Products are equal only when all eleven fields and the raw unknown bytes match.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Product) return false
    // Comparing the unknown bytes first means that two messages with the same known fields but
    // different unrecognized data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (version != other.version) return false
    if (internal_version != other.internal_version) return false
    if (variant != other.variant) return false
    if (build_variant != other.build_variant) return false
    if (partner_id != other.partner_id) return false
    if (backend_environment != other.backend_environment) return false
    if (burger_client_version != other.burger_client_version) return false
    if (product_language != other.product_language) return false
    if (platform != other.platform) return false
    if (platform_version != other.platform_version) return false
    return true
  }

  // The result is cached in the hashCode field inherited from Message. The cache is safe because
  // every field is a val.
  override fun hashCode(): Int {
    var result = hashCode
    // Zero means "not yet computed". A hash that really works out to 0 is therefore recomputed on
    // every call, which gives the same answer each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the hash of the next field, or 0 if that field is
      // null. For example, if the first step gives 1 and code = 2, this step gives 1*37+2 = 39,
      // and each later null field multiplies the running total by 37 again. Int overflow wraps
      // silently.
      result = result * 37 + (code?.hashCode() ?: 0)
      result = result * 37 + (version?.hashCode() ?: 0)
      result = result * 37 + (internal_version?.hashCode() ?: 0)
      result = result * 37 + (variant?.hashCode() ?: 0)
      result = result * 37 + (build_variant?.hashCode() ?: 0)
      result = result * 37 + (partner_id?.hashCode() ?: 0)
      result = result * 37 + (backend_environment?.hashCode() ?: 0)
      result = result * 37 + (burger_client_version?.hashCode() ?: 0)
      result = result * 37 + (product_language?.hashCode() ?: 0)
      result = result * 37 + (platform?.hashCode() ?: 0)
      result = result * 37 + (platform_version?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Lists only the fields that are not null, in the order they are declared. A message with no
  // fields set prints as Product{}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (code != null) result += """code=$code"""
    if (version != null) result += """version=$version"""
    if (internal_version != null) result += """internal_version=$internal_version"""
    if (variant != null) result += """variant=$variant"""
    if (build_variant != null) result += """build_variant=$build_variant"""
    // String fields go through Wire's sanitize helper before they are printed. Numbers, the
    // ByteString and the enum are printed with their own toString.
    if (partner_id != null) result += """partner_id=${sanitize(partner_id)}"""
    if (backend_environment != null) result += """backend_environment=${sanitize(backend_environment)}"""
    if (burger_client_version != null) result += """burger_client_version=${sanitize(burger_client_version)}"""
    if (product_language != null) result += """product_language=${sanitize(product_language)}"""
    if (platform != null) result += """platform=$platform"""
    if (platform_version != null) result += """platform_version=${sanitize(platform_version)}"""
    // Unknown fields are never printed, so two Products that are not equal can give the same text.
    return result.joinToString(prefix = "Product{", separator = ", ", postfix = "}")
  }

  // A mutable holder that mirrors each field of Product. Unknown bytes are kept in the state
  // inherited from Message.Builder, and newBuilder fills that state through addUnknownFields.
  class Builder : Message.Builder<Product, Builder>() {
    @JvmField
    var code: Int? = null

    @JvmField
    var version: ByteString? = null

    @JvmField
    var internal_version: Int? = null

    @JvmField
    var variant: Int? = null

    @JvmField
    var build_variant: Int? = null

    @JvmField
    var partner_id: String? = null

    @JvmField
    var backend_environment: String? = null

    @JvmField
    var burger_client_version: String? = null

    @JvmField
    var product_language: String? = null

    @JvmField
    var platform: Platform? = null

    @JvmField
    var platform_version: String? = null

    /**
     * Each setter stores its value and returns the same Builder, so calls can be chained. Passing
     * null clears the field.
     */
    fun code(code: Int?): Builder {
      this.code = code
      return this
    }

    fun version(version: ByteString?): Builder {
      this.version = version
      return this
    }

    fun internal_version(internal_version: Int?): Builder {
      this.internal_version = internal_version
      return this
    }

    fun variant(variant: Int?): Builder {
      this.variant = variant
      return this
    }

    fun build_variant(build_variant: Int?): Builder {
      this.build_variant = build_variant
      return this
    }

    fun partner_id(partner_id: String?): Builder {
      this.partner_id = partner_id
      return this
    }

    fun backend_environment(backend_environment: String?): Builder {
      this.backend_environment = backend_environment
      return this
    }

    fun burger_client_version(burger_client_version: String?): Builder {
      this.burger_client_version = burger_client_version
      return this
    }

    fun product_language(product_language: String?): Builder {
      this.product_language = product_language
      return this
    }

    fun platform(platform: Platform?): Builder {
      this.platform = platform
      return this
    }

    fun platform_version(platform_version: String?): Builder {
      this.platform_version = platform_version
      return this
    }

    /**
     * No field is checked for presence here. A Builder with nothing set builds a Product with
     * every field null, and that Product has only the unknown bytes that buildUnknownFields
     * returns.
     */
    override fun build(): Product = Product(
      code,
      version,
      internal_version,
      variant,
      build_variant,
      partner_id,
      backend_environment,
      burger_client_version,
      product_language,
      platform,
      platform_version,
      buildUnknownFields()
    )
  }

  companion object {
    /**
     * The type URL and PROTO_2 identify the message for Wire. LENGTH_DELIMITED means that a
     * Product nested inside another message is written as a length followed by its bytes.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<Product> = object : ProtoAdapter<Product>(
      FieldEncoding.LENGTH_DELIMITED,
      Product::class,
      "type.googleapis.com/com.avast.analytics.sender.proto.Product",
      Syntax.PROTO_2,
      null
    ) {
      // This must add up exactly the bytes that encode writes, because Wire relies on it for
      // length prefixes. If a field is added to encode, it must also be added here.
      override fun encodedSize(`value`: Product): Int {
        // Starts with the raw unknown bytes, which encode appends unchanged at the end. Each
        // encodedSizeWithTag call then adds 0 for a null field.
        var size = value.unknownFields.size
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.code)
        size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.version)
        size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.internal_version)
        size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.variant)
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.build_variant)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.partner_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.backend_environment)
        size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.burger_client_version)
        size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.product_language)
        size += Platform.ADAPTER.encodedSizeWithTag(3, value.platform)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.platform_version)
        return size
      }

      // Writes the fields in the order they are declared, not in tag order, and skips null fields.
      // A reader does not depend on that order.
      override fun encode(writer: ProtoWriter, `value`: Product) {
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.code)
        ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.version)
        ProtoAdapter.INT32.encodeWithTag(writer, 9, value.internal_version)
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.variant)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.build_variant)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.partner_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.backend_environment)
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.burger_client_version)
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.product_language)
        Platform.ADAPTER.encodeWithTag(writer, 3, value.platform)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.platform_version)
        // Unknown bytes always come last. After a decode and a re-encode, unrecognized fields
        // therefore follow all the known ones, whatever their place in the input.
        writer.writeBytes(value.unknownFields)
      }

      // Each field starts as null and is filled in as its tag is met. If the same tag appears more
      // than once, the last value read wins.
      override fun decode(reader: ProtoReader): Product {
        var code: Int? = null
        var version: ByteString? = null
        var internal_version: Int? = null
        var variant: Int? = null
        var build_variant: Int? = null
        var partner_id: String? = null
        var backend_environment: String? = null
        var burger_client_version: String? = null
        var product_language: String? = null
        var platform: Platform? = null
        var platform_version: String? = null
        // forEachTag calls the lambda once for each tag in the input and returns the bytes that
        // readUnknownField and addUnknownField collected, which become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            7 -> code = ProtoAdapter.INT32.decode(reader)
            2 -> version = ProtoAdapter.BYTES.decode(reader)
            9 -> internal_version = ProtoAdapter.INT32.decode(reader)
            8 -> variant = ProtoAdapter.INT32.decode(reader)
            6 -> build_variant = ProtoAdapter.INT32.decode(reader)
            10 -> partner_id = ProtoAdapter.STRING.decode(reader)
            11 -> backend_environment = ProtoAdapter.STRING.decode(reader)
            12 -> burger_client_version = ProtoAdapter.STRING.decode(reader)
            13 -> product_language = ProtoAdapter.STRING.decode(reader)
            // If the enum number has no matching Platform constant, decoding throws
            // EnumConstantNotFoundException. That error is caught here instead of failing the
            // whole message.
            3 -> try {
              platform = Platform.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Stores the number that could not be resolved as an unknown varint under tag 3. The
              // platform field stays null, and a re-encode writes the original number back.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> platform_version = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Built with named arguments, so the order of the constructor parameters cannot swap
        // fields of the same type, such as the several Int fields.
        return Product(
          code = code,
          version = version,
          internal_version = internal_version,
          variant = variant,
          build_variant = build_variant,
          partner_id = partner_id,
          backend_environment = backend_environment,
          burger_client_version = burger_client_version,
          product_language = product_language,
          platform = platform,
          platform_version = platform_version,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped. None of the known fields is treated as sensitive, so
      // all their values remain in the redacted copy.
      override fun redact(`value`: Product): Product = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Gives the serialized class a fixed version number of zero, so Java serialization does not
     * have to compute one from the class's shape.
     */
    private const val serialVersionUID: Long = 0L
  }
}
