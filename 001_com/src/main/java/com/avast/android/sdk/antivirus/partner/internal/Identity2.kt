/*
 * Models an identity record as a protocol buffer message with twelve optional fields, where null
 * means the field is absent, plus raw bytes for any fields it does not recognise. Instances are
 * immutable: to change one, call newBuilder, which copies every field into a Builder whose build()
 * makes a new message. IdentityAdapter, exposed as ADAPTER, turns messages into bytes and back
 * using field numbers 1 to 12. The two nested enums supply their own adapters for fields 5 and 12.
 * Equality, hashing and encoding all include the unknown bytes, so data this schema cannot read
 * survives a decode and re-encode round trip.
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
import okio.ByteString

class Identity2(
  val guid: ByteString? = null,
  val uuid: ByteString? = null,
  val token: ByteString? = null,
  val auid: ByteString? = null,
  val browserType: BrowserType2? = null,
  val tokenVerified: Int? = null,
  val ipAddress: ByteString? = null,
  val userid: ByteString? = null,
  val product: ByteString? = null,
  val version: ByteString? = null,
  val hwid: ByteString? = null,
  val platform: Platform2? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Identity2, Identity2.Builder>(ADAPTER, unknownFields) {
  /**
   * Also copies the unknown fields, so newBuilder().build() gives a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.guid = guid
    builder.uuid = uuid
    builder.token = token
    builder.auid = auid
    builder.browserType = browserType
    builder.tokenVerified = tokenVerified
    builder.ipAddress = ipAddress
    builder.userid = userid
    builder.product = product
    builder.version = version
    builder.hwid = hwid
    builder.platform = platform
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields count as well, so two messages with the same known values but different
   * unrecognised bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Identity2) return false
    val unknownFieldsEqual = unknownFields == other.unknownFields
    val it1=`guid`==other.`guid`
    val it2=`uuid`==other.`uuid`
    val it3=`token`==other.`token`
    val it4=`auid`==other.`auid`
    val it5=`browserType`==other.`browserType`
    val it6=`tokenVerified`==other.`tokenVerified`
    val it7=`ipAddress`==other.`ipAddress`
    val it8=`userid`==other.`userid`
    val it9=`product`==other.`product`
    val it10=`version`==other.`version`
    val it11=`hwid`==other.`hwid`
    val it12=`platform`==other.`platform`
    return unknownFieldsEqual&&
      it1&&
      it2&&
      it3&&
      it4&&
      it5&&
      it6&&
      it7&&
      it8&&
      it9&&
      it10&&
      it11&&
      it12
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means "not yet computed", so a
   * message whose hash works out to 0 recomputes it on every call. Each step multiplies by 37 and
   * adds the field's hash, or 0 for null, so the order of the steps changes the result.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (guid?.hashCode() ?: 0)
    result = result * 37 + (uuid?.hashCode() ?: 0)
    result = result * 37 + (token?.hashCode() ?: 0)
    result = result * 37 + (auid?.hashCode() ?: 0)
    result = result * 37 + (browserType?.hashCode() ?: 0)
    result = result * 37 + (tokenVerified?.hashCode() ?: 0)
    result = result * 37 + (ipAddress?.hashCode() ?: 0)
    result = result * 37 + (userid?.hashCode() ?: 0)
    result = result * 37 + (product?.hashCode() ?: 0)
    result = result * 37 + (version?.hashCode() ?: 0)
    result = result * 37 + (hwid?.hashCode() ?: 0)
    result = result * 37 + (platform?.hashCode() ?: 0)
    hashCode = result
    return result
  }

  /**
   * Only non-null fields are listed, and unknown fields are never printed, so a message with every
   * field null prints as "Identity{}".
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (guid != null) result += """guid=$guid"""
    if (uuid != null) result += """uuid=$uuid"""
    if (token != null) result += """token=$token"""
    if (auid != null) result += """auid=$auid"""
    if (browserType != null) result += """browserType=$browserType"""
    if (tokenVerified != null) result += """token_verified=$tokenVerified"""
    if (ipAddress != null) result += """ip_address=$ipAddress"""
    if (userid != null) result += """userid=$userid"""
    if (product != null) result += """product=$product"""
    if (version != null) result += """version=$version"""
    if (hwid != null) result += """hwid=$hwid"""
    if (platform != null) result += """platform=$platform"""
    return result.joinToString(prefix = "Identity{", separator = ", ", postfix = "}")
  }

  /**
   * Mutable holder whose public fields are exposed directly to Java. Nothing is checked, so
   * build() accepts any mix of values, including all nulls.
   */
  class Builder : Message.Builder<Identity2, Builder>() {
    @JvmField
    var guid: ByteString? = null

    @JvmField
    var uuid: ByteString? = null

    @JvmField
    var token: ByteString? = null

    @JvmField
    var auid: ByteString? = null

    @JvmField
    var browserType: BrowserType2? = null

    @JvmField
    var tokenVerified: Int? = null

    @JvmField
    var ipAddress: ByteString? = null

    @JvmField
    var userid: ByteString? = null

    @JvmField
    var product: ByteString? = null

    @JvmField
    var version: ByteString? = null

    @JvmField
    var hwid: ByteString? = null

    @JvmField
    var platform: Platform2? = null

    public override fun build(): Identity2 = Identity2(
      guid = guid,
      uuid = uuid,
      token = token,
      auid = auid,
      browserType = browserType,
      tokenVerified = tokenVerified,
      ipAddress = ipAddress,
      userid = userid,
      product = product,
      version = version,
      hwid = hwid,
      platform = platform,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * Values for field 5. The number in each constant is what goes on the wire, so renumbering a
   * constant breaks already encoded data.
   */
  enum class BrowserType2(
    override val value: Int
  ) : WireEnum {
    CHROME(0),

    FIREFOX(1),

    IE(2),

    OPERA(3),

    SAFAR(4),

    PRODUCTS(5),

    VIDEO(6);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<BrowserType2> = object : EnumAdapter<BrowserType2>(
        BrowserType2::class,
        Syntax.PROTO_2,
        CHROME
      ) {
        // Returns null for any number outside 0 to 6, which makes the adapter raise
        // EnumConstantNotFoundException; IdentityAdapter.decode catches that and keeps the raw
        // number.
        override fun fromValue(value: Int): BrowserType2? = when (value) {
          0 -> CHROME
          1 -> FIREFOX
          2 -> IE
          3 -> OPERA
          4 -> SAFAR
          5 -> PRODUCTS
          6 -> VIDEO
          else -> null
        }
      }
    }
  }

  enum class Platform2(
    override val value: Int
  ) : WireEnum {
    UNKNOWN(0),

    WINDOWS(1),

    MAC(2),

    LINUX(3),

    ANDROID(4),

    IOS(5);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Platform2> = object : EnumAdapter<Platform2>(
        Platform2::class,
        Syntax.PROTO_2,
        UNKNOWN
      ) {
        // Returns null for any number outside 0 to 5, which decode handles the same way as an
        // unknown browser type.
        override fun fromValue(value: Int): Platform2? = when (value) {
          0 -> UNKNOWN
          1 -> WINDOWS
          2 -> MAC
          3 -> LINUX
          4 -> ANDROID
          5 -> IOS
          else -> null
        }
      }
    }
  }

  /**
   * Encodes the message as length-delimited, under the type URL given here, with proto2 rules, so
   * a null field is simply not written.
   */
  private class IdentityAdapter : ProtoAdapter<Identity2>(
    FieldEncoding.LENGTH_DELIMITED,
    Identity2::class,
    "type.googleapis.com/com.avast.sb.proto.Identity",
    Syntax.PROTO_2,
    null
  ) {
    /**
     * Must add up to exactly what encode writes, and null fields add 0. Example: a 16-byte guid
     * costs 18 bytes, made of one key byte for field 1, one length byte and 16 data bytes.
     */
    override fun encodedSize(`value`: Identity2): Int {
      var size = value.unknownFields.size
      size += BYTES.encodedSizeWithTag(1, value.`guid`)
      size += BYTES.encodedSizeWithTag(2, value.`uuid`)
      size += BYTES.encodedSizeWithTag(3, value.`token`)
      size += BYTES.encodedSizeWithTag(4, value.`auid`)
      size += BrowserType2.ADAPTER.encodedSizeWithTag(5, value.`browserType`)
      // SINT32 uses zigzag encoding, so tokenVerified = -1 is written as 1 and 1 as 2; either way
      // it takes one data byte plus one key byte.
      size += SINT32.encodedSizeWithTag(6, value.`tokenVerified`)
      size += BYTES.encodedSizeWithTag(7, value.`ipAddress`)
      size += BYTES.encodedSizeWithTag(8, value.`userid`)
      size += BYTES.encodedSizeWithTag(9, value.`product`)
      size += BYTES.encodedSizeWithTag(10, value.`version`)
      size += BYTES.encodedSizeWithTag(11, value.`hwid`)
      size += Platform2.ADAPTER.encodedSizeWithTag(12, value.`platform`)
      return size
    }

    /**
     * Writes the known fields in ascending field number, skips nulls, then appends the saved
     * unknown bytes unchanged. Adding a field means updating encode, encodedSize, decode and the
     * members above together.
     */
    override fun encode(writer: ProtoWriter, `value`: Identity2) {
      BYTES.encodeWithTag(writer, 1, value.`guid`)
      BYTES.encodeWithTag(writer, 2, value.`uuid`)
      BYTES.encodeWithTag(writer, 3, value.`token`)
      BYTES.encodeWithTag(writer, 4, value.`auid`)
      BrowserType2.ADAPTER.encodeWithTag(writer, 5, value.`browserType`)
      SINT32.encodeWithTag(writer, 6, value.`tokenVerified`)
      BYTES.encodeWithTag(writer, 7, value.`ipAddress`)
      BYTES.encodeWithTag(writer, 8, value.`userid`)
      BYTES.encodeWithTag(writer, 9, value.`product`)
      BYTES.encodeWithTag(writer, 10, value.`version`)
      BYTES.encodeWithTag(writer, 11, value.`hwid`)
      Platform2.ADAPTER.encodeWithTag(writer, 12, value.`platform`)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Reads tags in stream order, so if a tag repeats, the later value overwrites the earlier one;
     * a tag that never appears leaves its field null.
     */
    override fun decode(reader: ProtoReader): Identity2 {
      var guid: ByteString? = null
      var uuid: ByteString? = null
      var token: ByteString? = null
      var auid: ByteString? = null
      var browserType: BrowserType2? = null
      var tokenVerified: Int? = null
      var ipAddress: ByteString? = null
      var userid: ByteString? = null
      var product: ByteString? = null
      var version: ByteString? = null
      var hwid: ByteString? = null
      var platform: Platform2? = null
      // forEachTag gathers everything passed to readUnknownField or addUnknownField and returns
      // those bytes as unknownFields.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> guid = BYTES.decode(reader)
          2 -> uuid = BYTES.decode(reader)
          3 -> token = BYTES.decode(reader)
          4 -> auid = BYTES.decode(reader)
          // An enum number this code does not know, such as 9, leaves browserType null and is
          // stored again as unknown varint field 5, so encode writes it back out.
          5 -> try {
            browserType = BrowserType2.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          6 -> tokenVerified = SINT32.decode(reader)
          7 -> ipAddress = BYTES.decode(reader)
          8 -> userid = BYTES.decode(reader)
          9 -> product = BYTES.decode(reader)
          10 -> version = BYTES.decode(reader)
          11 -> hwid = BYTES.decode(reader)
          // Same handling as field 5: an unknown platform number stays in the unknown fields under
          // tag 12.
          12 -> try {
            platform = Platform2.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          else -> reader.readUnknownField(tag)
        }
      }
      return Identity2(
        guid = guid,
        uuid = uuid,
        token = token,
        auid = auid,
        browserType = browserType,
        tokenVerified = tokenVerified,
        ipAddress = ipAddress,
        userid = userid,
        product = product,
        version = version,
        hwid = hwid,
        platform = platform,
        unknownFields = unknownFields
      )
    }

    /**
     * Keeps every known field as it is and clears only the unknown bytes.
     */
    override fun redact(`value`: Identity2): Identity2 = Identity2(
      guid = value.guid,
      uuid = value.uuid,
      token = value.token,
      auid = value.auid,
      browserType = value.browserType,
      tokenVerified = value.tokenVerified,
      ipAddress = value.ipAddress,
      userid = value.userid,
      product = value.product,
      version = value.version,
      hwid = value.hwid,
      platform = value.platform,
      unknownFields = ByteString.EMPTY,
    )
  }

  /**
   * The single adapter passed to Message's constructor and used for every encode, decode and size
   * calculation of this type.
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Identity2> = IdentityAdapter()
  }
}
