/*
 * Holds client and product details as an immutable Wire proto2 message and converts it to and from
 * protobuf bytes. ProductAdapter, exposed as ADAPTER, writes each non-null field under its own
 * tag. When reading, it collects tags into local variables and then builds one instance, so fields
 * absent on the wire stay null. Unrecognized tags and unknown platform numbers are kept in
 * unknownFields and written back out on encode. ProductBuilder gives a mutable copy through
 * newBuilder and build, and ClientPlatform maps platform numbers to constants.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field is optional and defaults to null; unknownFields carries the raw bytes of fields this
 * class does not model and takes part in equality and hashing.
 */
class ClientInfo(
  @JvmField
  val code: Int? = null,

  @JvmField
  val version: ByteString? = null,

  @JvmField
  val vpsVersion: String? = null,

  @JvmField
  val internalVersion: Int? = null,

  @JvmField
  val variant: Int? = null,

  @JvmField
  val buildVariant: Int? = null,

  @JvmField
  val partnerId: String? = null,

  @JvmField
  val backendEnvironment: String? = null,

  @JvmField
  val burgerClientVersion: String? = null,

  @JvmField
  val productLanguage: String? = null,

  @JvmField
  val platform: ClientPlatform? = null,

  @JvmField
  val platformVersion: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ClientInfo, ClientInfo.ProductBuilder>(ADAPTER, unknownFields) {
  /**
   * Copies every field, unknownFields included, into a fresh builder, so calling build on an
   * unchanged builder gives an instance equal to this one.
   */
  override fun newBuilder(): ProductBuilder {
    val builder = ProductBuilder()
    builder.code = code
    builder.version = version
    builder.vpsVersion = vpsVersion
    builder.internalVersion = internalVersion
    builder.variant = variant
    builder.buildVariant = buildVariant
    builder.partnerId = partnerId
    builder.backendEnvironment = backendEnvironment
    builder.burgerClientVersion = burgerClientVersion
    builder.productLanguage = productLanguage
    builder.platform = platform
    builder.platformVersion = platformVersion
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClientInfo) return false
    // Two messages with the same known fields but different leftover unknown bytes compare
    // unequal.
    return unknownFields == other.unknownFields
        && code == other.code
        && version == other.version
        && vpsVersion == other.vpsVersion
        && internalVersion == other.internalVersion
        && variant == other.variant
        && buildVariant == other.buildVariant
        && partnerId == other.partnerId
        && backendEnvironment == other.backendEnvironment
        && burgerClientVersion == other.burgerClientVersion
        && productLanguage == other.productLanguage
        && platform == other.platform
        && platformVersion == other.platformVersion
  }

  override fun hashCode(): Int {
    // The hash is cached in the Message base field, where 0 means not yet computed; fields never
    // change after construction, so the cached value stays valid, and a hash that truly works out
    // to 0 is just recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (code?.hashCode() ?: 0)
      result = result * 37 + (version?.hashCode() ?: 0)
      result = result * 37 + (vpsVersion?.hashCode() ?: 0)
      result = result * 37 + (internalVersion?.hashCode() ?: 0)
      result = result * 37 + (variant?.hashCode() ?: 0)
      result = result * 37 + (buildVariant?.hashCode() ?: 0)
      result = result * 37 + (partnerId?.hashCode() ?: 0)
      result = result * 37 + (backendEnvironment?.hashCode() ?: 0)
      result = result * 37 + (burgerClientVersion?.hashCode() ?: 0)
      result = result * 37 + (productLanguage?.hashCode() ?: 0)
      result = result * 37 + (platform?.hashCode() ?: 0)
      result = result * 37 + (platformVersion?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists only non-null fields and passes string fields through sanitize; a message with every
   * field null prints as Product{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (code != null) 
      result += """code=$code"""
    if (version != null) 
      result += """version=$version"""
    if (vpsVersion != null) 
      result += """vps_version=${sanitize(vpsVersion)}"""
    if (internalVersion != null) 
      result += """internal_version=$internalVersion"""
    if (variant != null) 
      result += """variant=$variant"""
    if (buildVariant != null) 
      result += """build_variant=$buildVariant"""
    if (partnerId != null) 
      result += """partner_id=${sanitize(partnerId)}"""
    if (backendEnvironment != null) 
      result += """backend_environment=${sanitize(backendEnvironment)}"""
    if (burgerClientVersion != null) 
      result += """burger_client_version=${sanitize(burgerClientVersion)}"""
    if (productLanguage != null) 
      result += """product_language=${sanitize(productLanguage)}"""
    if (platform != null) 
      result += """platform=$platform"""
    if (platformVersion != null) 
      result += """platform_version=${sanitize(platformVersion)}"""
    return result.joinToString(prefix = "Product{", separator = ", ", postfix = "}")
  }

  /**
   * Mutable counterpart used by newBuilder; every field starts null, and build passes them on
   * together with any bytes added through addUnknownFields.
   */
  class ProductBuilder : Message.Builder<ClientInfo, ProductBuilder>() {
    @JvmField
    var code: Int? = null

    @JvmField
    var version: ByteString? = null

    @JvmField
    var vpsVersion: String? = null

    @JvmField
    var internalVersion: Int? = null

    @JvmField
    var variant: Int? = null

    @JvmField
    var buildVariant: Int? = null

    @JvmField
    var partnerId: String? = null

    @JvmField
    var backendEnvironment: String? = null

    @JvmField
    var burgerClientVersion: String? = null

    @JvmField
    var productLanguage: String? = null

    @JvmField
    var platform: ClientPlatform? = null

    @JvmField
    var platformVersion: String? = null

    override fun build(): ClientInfo = ClientInfo(
      code,
      version,
      vpsVersion,
      internalVersion,
      variant,
      buildVariant,
      partnerId,
      backendEnvironment,
      burgerClientVersion,
      productLanguage,
      platform,
      platformVersion,
      buildUnknownFields()
    )
  }

  /**
   * Proto2 enum with no constant for 0, so its adapter gets null as the identity value.
   */
  enum class ClientPlatform(
    override val value: Int
  ) : WireEnum {
    WINDOWS(1),
    OSX(2),
    IOS(3),
    LINUX(4),
    ANDROID(5);

    companion object {
      @JvmField
      val ADAPTER: EnumAdapter<ClientPlatform> = object : EnumAdapter<ClientPlatform>(
          ClientPlatform::class,
          Syntax.PROTO_2,
          null
      ) {
        override fun fromValue(value: Int): ClientPlatform? = ClientPlatform.fromValue(value)
      }

      /**
       * Numbers outside 1 to 5 give null, which the adapter turns into
       * EnumConstantNotFoundException; ProductAdapter.decode catches that case.
       */
      fun fromValue(value: Int): ClientPlatform? = when (value) {
        1 -> WINDOWS
        2 -> OSX
        3 -> IOS
        4 -> LINUX
        5 -> ANDROID
        else -> null
      }
    }
  }

  private class ProductAdapter : ProtoAdapter<ClientInfo>(
    FieldEncoding.LENGTH_DELIMITED, 
    ClientInfo::class, 
    "type.googleapis.com/filerep.proxy.file.Product",
    Syntax.PROTO_2, 
    null
  ) {
    /**
     * Sums each field's tagged size plus the raw unknown bytes; a null field adds nothing,
     * matching encode, which skips the same nulls.
     */
    override fun encodedSize(value: ClientInfo): Int = value.unknownFields.size + INT32.encodedSizeWithTag(7,
        value.code) + BYTES.encodedSizeWithTag(2, value.version) + STRING.encodedSizeWithTag(5,
        value.vpsVersion) + INT32.encodedSizeWithTag(9, value.internalVersion) +
        INT32.encodedSizeWithTag(8, value.variant) + INT32.encodedSizeWithTag(6,
        value.buildVariant) + STRING.encodedSizeWithTag(10, value.partnerId) +
        STRING.encodedSizeWithTag(11, value.backendEnvironment) +
        STRING.encodedSizeWithTag(12, value.burgerClientVersion) +
        STRING.encodedSizeWithTag(13, value.productLanguage) +
        ClientPlatform.ADAPTER.encodedSizeWithTag(3, value.platform) +
        STRING.encodedSizeWithTag(4, value.platformVersion)

    /**
     * Fields are written in declaration order rather than tag order (7, 2, 5, 9, ...), and the
     * unknown bytes go last, so a message that is decoded and then encoded again keeps fields this
     * class does not know.
     */
    override fun encode(writer: ProtoWriter, value: ClientInfo) {
      INT32.encodeWithTag(writer, 7, value.code)
      BYTES.encodeWithTag(writer, 2, value.version)
      STRING.encodeWithTag(writer, 5, value.vpsVersion)
      INT32.encodeWithTag(writer, 9, value.internalVersion)
      INT32.encodeWithTag(writer, 8, value.variant)
      INT32.encodeWithTag(writer, 6, value.buildVariant)
      STRING.encodeWithTag(writer, 10, value.partnerId)
      STRING.encodeWithTag(writer, 11, value.backendEnvironment)
      STRING.encodeWithTag(writer, 12, value.burgerClientVersion)
      STRING.encodeWithTag(writer, 13, value.productLanguage)
      ClientPlatform.ADAPTER.encodeWithTag(writer, 3, value.platform)
      STRING.encodeWithTag(writer, 4, value.platformVersion)
      writer.writeBytes(value.unknownFields)
    }

    override fun decode(reader: ProtoReader): ClientInfo {
      var code: Int? = null
      var version: ByteString? = null
      var vpsVersion: String? = null
      var internalVersion: Int? = null
      var variant: Int? = null
      var buildVariant: Int? = null
      var partnerId: String? = null
      var backendEnvironment: String? = null
      var burgerClientVersion: String? = null
      var productLanguage: String? = null
      var platform: ClientPlatform? = null
      var platformVersion: String? = null
      // forEachTag reads until the message ends and returns the bytes gathered by readUnknownField
      // and addUnknownField; if a tag repeats, the later value overwrites the earlier one.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          7 -> code = INT32.decode(reader)
          2 -> version = BYTES.decode(reader)
          5 -> vpsVersion = STRING.decode(reader)
          9 -> internalVersion = INT32.decode(reader)
          8 -> variant = INT32.decode(reader)
          6 -> buildVariant = INT32.decode(reader)
          10 -> partnerId = STRING.decode(reader)
          11 -> backendEnvironment = STRING.decode(reader)
          12 -> burgerClientVersion = STRING.decode(reader)
          13 -> productLanguage = STRING.decode(reader)
          // An unrecognized platform number is not dropped: with value 9 on tag 3, platform stays
          // null and 9 is stored as a varint unknown field under tag 3, so encoding writes it
          // back.
          3 -> try {
              platform = ClientPlatform.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
          4 -> platformVersion = STRING.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return ClientInfo(
        code = code,
        version = version,
        vpsVersion = vpsVersion,
        internalVersion = internalVersion,
        variant = variant,
        buildVariant = buildVariant,
        partnerId = partnerId,
        backendEnvironment = backendEnvironment,
        burgerClientVersion = burgerClientVersion,
        productLanguage = productLanguage,
        platform = platform,
        platformVersion = platformVersion,
        unknownFields = unknownFields
      )
    }

    /**
     * Keeps every known field as it is and only clears unknownFields.
     */
    override fun redact(value: ClientInfo): ClientInfo = ClientInfo(
      code = value.code,
      version = value.version,
      vpsVersion = value.vpsVersion,
      internalVersion = value.internalVersion,
      variant = value.variant,
      buildVariant = value.buildVariant,
      partnerId = value.partnerId,
      backendEnvironment = value.backendEnvironment,
      burgerClientVersion = value.burgerClientVersion,
      productLanguage = value.productLanguage,
      platform = value.platform,
      platformVersion = value.platformVersion,
      unknownFields = ByteString.EMPTY
    )
  }

  companion object {
    /**
     * Single adapter instance, passed to the Message constructor and used for all encoding and
     * decoding of this type.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ClientInfo> = ProductAdapter()
  }
}
