/*
 * UrlInfo is an immutable proto2 message that carries up to nine optional nested messages, each
 * stored under a fixed field tag from 1 to 9. Tags 3 and 9 both hold a Blocker, so the two are
 * told apart only by their tag. Instances come from the constructor, copy, the Builder, or
 * ADAPTER.decode, and newBuilder turns an instance back into a Builder. ADAPTER moves messages to
 * and from the wire. Any tag it does not recognise is kept as raw unknownFields bytes, which are
 * written back after the known fields when the message is encoded again.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Every field is nullable and defaults to null, so an absent field and one explicitly cleared look
 * the same. unknownFields holds the raw bytes of tags outside 1 to 9 and takes part in equality
 * and hashing.
 */
public class UrlInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.Webrep#ADAPTER"
  )
  public val webrep: Webrep? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.avast.cloud.webrep.proto.Phishing#ADAPTER"
  )
  public val phishing: Phishing? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.avast.cloud.webrep.proto.Blocker#ADAPTER"
  )
  public val blocker: Blocker? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.avast.cloud.webrep.proto.Typo#ADAPTER"
  )
  public val typo: Typo? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.avast.cloud.webrep.proto.SafeShop#ADAPTER"
  )
  public val safeshop: SafeShop? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.avast.cloud.webrep.proto.Categories#ADAPTER"
  )
  public val categories: Categories? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.avast.cloud.webrep.proto.Ajax#ADAPTER"
  )
  public val ajax: Ajax? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.avast.cloud.webrep.proto.IotBotnet#ADAPTER"
  )
  public val iot_botnet: IotBotnet? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.avast.cloud.webrep.proto.Blocker#ADAPTER"
  )
  public val blocker_pe: Blocker? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UrlInfo, UrlInfo.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies all nine fields and the unknown bytes into a new Builder, so calling build() on it
   * without changes gives a message equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.webrep = webrep
    builder.phishing = phishing
    builder.blocker = blocker
    builder.typo = typo
    builder.safeshop = safeshop
    builder.categories = categories
    builder.ajax = ajax
    builder.iot_botnet = iot_botnet
    builder.blocker_pe = blocker_pe
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Checks unknownFields before the named fields, so two messages with the same known fields but
   * different unrecognised tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (webrep != other.webrep) return false
    if (phishing != other.phishing) return false
    if (blocker != other.blocker) return false
    if (typo != other.typo) return false
    if (safeshop != other.safeshop) return false
    if (categories != other.categories) return false
    if (ajax != other.ajax) return false
    if (iot_botnet != other.iot_botnet) return false
    if (blocker_pe != other.blocker_pe) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 means it has not been computed yet. A message
   * whose real hash is 0 is therefore recomputed on every call. For example, when all fields are
   * null and the unknown bytes hash to h, the result is h multiplied by 37 nine times, wrapping on
   * Int overflow.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (webrep?.hashCode() ?: 0)
      result = result * 37 + (phishing?.hashCode() ?: 0)
      result = result * 37 + (blocker?.hashCode() ?: 0)
      result = result * 37 + (typo?.hashCode() ?: 0)
      result = result * 37 + (safeshop?.hashCode() ?: 0)
      result = result * 37 + (categories?.hashCode() ?: 0)
      result = result * 37 + (ajax?.hashCode() ?: 0)
      result = result * 37 + (iot_botnet?.hashCode() ?: 0)
      result = result * 37 + (blocker_pe?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, in tag order, and unknown bytes are never shown. A message
   * with no fields set prints as UrlInfo{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (webrep != null) result += """webrep=$webrep"""
    if (phishing != null) result += """phishing=$phishing"""
    if (blocker != null) result += """blocker=$blocker"""
    if (typo != null) result += """typo=$typo"""
    if (safeshop != null) result += """safeshop=$safeshop"""
    if (categories != null) result += """categories=$categories"""
    if (ajax != null) result += """ajax=$ajax"""
    if (iot_botnet != null) result += """iot_botnet=$iot_botnet"""
    if (blocker_pe != null) result += """blocker_pe=$blocker_pe"""
    return result.joinToString(prefix = "UrlInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value, so naming one field replaces only that field.
   * The unknown bytes carry over unless unknownFields is passed.
   */
  public fun copy(
    webrep: Webrep? = this.webrep,
    phishing: Phishing? = this.phishing,
    blocker: Blocker? = this.blocker,
    typo: Typo? = this.typo,
    safeshop: SafeShop? = this.safeshop,
    categories: Categories? = this.categories,
    ajax: Ajax? = this.ajax,
    iot_botnet: IotBotnet? = this.iot_botnet,
    blocker_pe: Blocker? = this.blocker_pe,
    unknownFields: ByteString = this.unknownFields
  ): UrlInfo = UrlInfo(webrep, phishing, blocker, typo, safeshop, categories, ajax, iot_botnet,
      blocker_pe, unknownFields)

  /**
   * A mutable counterpart of UrlInfo. The fields are public JvmFields, so Java callers can assign
   * them directly or use the chaining setters below.
   */
  public class Builder : Message.Builder<UrlInfo, Builder>() {
    @JvmField
    public var webrep: Webrep? = null

    @JvmField
    public var phishing: Phishing? = null

    @JvmField
    public var blocker: Blocker? = null

    @JvmField
    public var typo: Typo? = null

    @JvmField
    public var safeshop: SafeShop? = null

    @JvmField
    public var categories: Categories? = null

    @JvmField
    public var ajax: Ajax? = null

    @JvmField
    public var iot_botnet: IotBotnet? = null

    @JvmField
    public var blocker_pe: Blocker? = null

    // Each setter overwrites the field and returns this same Builder. Passing null clears that
    // field.
    public fun webrep(webrep: Webrep?): Builder = apply {
      this.webrep = webrep
    }

    public fun phishing(phishing: Phishing?): Builder = apply {
      this.phishing = phishing
    }

    public fun blocker(blocker: Blocker?): Builder = apply {
      this.blocker = blocker
    }

    public fun typo(typo: Typo?): Builder = apply {
      this.typo = typo
    }

    public fun safeshop(safeshop: SafeShop?): Builder = apply {
      this.safeshop = safeshop
    }

    public fun categories(categories: Categories?): Builder = apply {
      this.categories = categories
    }

    public fun ajax(ajax: Ajax?): Builder = apply {
      this.ajax = ajax
    }

    public fun iot_botnet(iot_botnet: IotBotnet?): Builder = apply {
      this.iot_botnet = iot_botnet
    }

    public fun blocker_pe(blocker_pe: Blocker?): Builder = apply {
      this.blocker_pe = blocker_pe
    }

    // buildUnknownFields gathers whatever bytes were added through addUnknownFields, such as those
    // copied in by newBuilder.
    public override fun build(): UrlInfo = UrlInfo(
      webrep = webrep,
      phishing = phishing,
      blocker = blocker,
      typo = typo,
      safeshop = safeshop,
      categories = categories,
      ajax = ajax,
      iot_botnet = iot_botnet,
      blocker_pe = blocker_pe,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    /**
     * The message is written as LENGTH_DELIMITED because a nested message is framed by its byte
     * length. The type URL names it for proto2 Any packing.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<UrlInfo> = object : ProtoAdapter<UrlInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlInfo::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlInfo", 
      Syntax.PROTO_2, 
      null
    ) {
      // Sums the tagged size of each field plus the raw unknown bytes. Under Wire, a null field
      // adds nothing. The result has to match what encode writes, because an enclosing message
      // uses it as the length prefix.
      public override fun encodedSize(value: UrlInfo): Int {
        var size = value.unknownFields.size
        size += Webrep.ADAPTER.encodedSizeWithTag(1, value.webrep)
        size += Phishing.ADAPTER.encodedSizeWithTag(2, value.phishing)
        size += Blocker.ADAPTER.encodedSizeWithTag(3, value.blocker)
        size += Typo.ADAPTER.encodedSizeWithTag(4, value.typo)
        size += SafeShop.ADAPTER.encodedSizeWithTag(5, value.safeshop)
        size += Categories.ADAPTER.encodedSizeWithTag(6, value.categories)
        size += Ajax.ADAPTER.encodedSizeWithTag(7, value.ajax)
        size += IotBotnet.ADAPTER.encodedSizeWithTag(8, value.iot_botnet)
        size += Blocker.ADAPTER.encodedSizeWithTag(9, value.blocker_pe)
        return size
      }

      // Writes the known fields in tag order, 1 to 9, followed by the unknown bytes unchanged.
      // This lets a message decoded by newer code pass through without losing data.
      public override fun encode(writer: ProtoWriter, value: UrlInfo) {
        Webrep.ADAPTER.encodeWithTag(writer, 1, value.webrep)
        Phishing.ADAPTER.encodeWithTag(writer, 2, value.phishing)
        Blocker.ADAPTER.encodeWithTag(writer, 3, value.blocker)
        Typo.ADAPTER.encodeWithTag(writer, 4, value.typo)
        SafeShop.ADAPTER.encodeWithTag(writer, 5, value.safeshop)
        Categories.ADAPTER.encodeWithTag(writer, 6, value.categories)
        Ajax.ADAPTER.encodeWithTag(writer, 7, value.ajax)
        IotBotnet.ADAPTER.encodeWithTag(writer, 8, value.iot_botnet)
        Blocker.ADAPTER.encodeWithTag(writer, 9, value.blocker_pe)
        writer.writeBytes(value.unknownFields)
      }

      // Each field starts as null and stays null if its tag never shows up. An empty input
      // therefore decodes to a message with every field null and no unknown bytes.
      public override fun decode(reader: ProtoReader): UrlInfo {
        var webrep: Webrep? = null
        var phishing: Phishing? = null
        var blocker: Blocker? = null
        var typo: Typo? = null
        var safeshop: SafeShop? = null
        var categories: Categories? = null
        var ajax: Ajax? = null
        var iot_botnet: IotBotnet? = null
        var blocker_pe: Blocker? = null
        // forEachTag reads each tag until the message ends and returns the bytes that
        // readUnknownField captured for tags other than 1 to 9.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When a tag appears more than once, each later occurrence is assigned over the
            // earlier one, so the last value read is the one kept.
            1 -> webrep = Webrep.ADAPTER.decode(reader)
            2 -> phishing = Phishing.ADAPTER.decode(reader)
            3 -> blocker = Blocker.ADAPTER.decode(reader)
            4 -> typo = Typo.ADAPTER.decode(reader)
            5 -> safeshop = SafeShop.ADAPTER.decode(reader)
            6 -> categories = Categories.ADAPTER.decode(reader)
            7 -> ajax = Ajax.ADAPTER.decode(reader)
            8 -> iot_botnet = IotBotnet.ADAPTER.decode(reader)
            9 -> blocker_pe = Blocker.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UrlInfo(
          webrep = webrep,
          phishing = phishing,
          blocker = blocker,
          typo = typo,
          safeshop = safeshop,
          categories = categories,
          ajax = ajax,
          iot_botnet = iot_botnet,
          blocker_pe = blocker_pe,
          unknownFields = unknownFields
        )
      }

      // Redacts each nested message that is present with that type's own adapter, leaves null
      // fields null, and drops all unknown bytes.
      public override fun redact(value: UrlInfo): UrlInfo = value.copy(
        webrep = value.webrep?.let(Webrep.ADAPTER::redact),
        phishing = value.phishing?.let(Phishing.ADAPTER::redact),
        blocker = value.blocker?.let(Blocker.ADAPTER::redact),
        typo = value.typo?.let(Typo.ADAPTER::redact),
        safeshop = value.safeshop?.let(SafeShop.ADAPTER::redact),
        categories = value.categories?.let(Categories.ADAPTER::redact),
        ajax = value.ajax?.let(Ajax.ADAPTER::redact),
        iot_botnet = value.iot_botnet?.let(IotBotnet.ADAPTER::redact),
        blocker_pe = value.blocker_pe?.let(Blocker.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * A fixed serial version for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L
  }
}
