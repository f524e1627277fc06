/*
 * Holds a proto2 response that carries a list of per-domain records, together with its Wire
 * encoding. Each record has an optional domain string, an optional clean flag, an optional Result
 * value and a repeated list of SourceOfInfection values. Messages are immutable: changes go
 * through newBuilder() or copy(), and Builder.build() makes a new instance. Bytes pass through the
 * companion ADAPTER objects. The outer adapter reads and writes each DomainInfo under tag 1
 * through DomainInfo.ADAPTER, which hands tag 3 to Result.ADAPTER. Tags that are not recognised
 * during decoding are kept as unknown fields and written back after the known fields.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okio.ByteString

class DomainInfoResponse(
  domainInfo: List<DomainInfo> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DomainInfoResponse, DomainInfoResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Repeated message field on tag 1; in the adapter string, ${'$'} puts a literal '$' between
   * nested class names.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.DomainInfoResponse${'$'}DomainInfo#ADAPTER",
    label = WireField.Label.REPEATED
  )
  @JvmField
  public val domainInfo: List<DomainInfo> = immutableCopyOf("domainInfo", domainInfo)

  /**
   * The builder gets the message's list reference and its unknown bytes; reassigning
   * Builder.domainInfo later leaves this message unchanged.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.domainInfo = domainInfo
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(domainInfo: List<DomainInfo> = this.domainInfo, unknownFields: ByteString =
      this.unknownFields): DomainInfoResponse = DomainInfoResponse(domainInfo, unknownFields)

  /**
   * Unknown fields count toward equality, so two responses with equal records but different
   * preserved unknown tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DomainInfoResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (domainInfo != other.domainInfo) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a hash
   * that really comes out as 0 is recomputed on every call. It starts from the unknown-field hash
   * and folds in each field with multiplier 37.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + domainInfo.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * An empty list is left out, so a response with no records prints as DomainInfoResponse{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (domainInfo.isNotEmpty()) result += """domainInfo=$domainInfo"""
    return result.joinToString(prefix = "DomainInfoResponse{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<DomainInfoResponse, Builder>() {
    @JvmField
    public var domainInfo: List<DomainInfo> = emptyList()

    /**
     * checkElementsNotNull rejects a list that contains null; assigning the public field directly
     * skips that check.
     */
    public fun domainInfo(domainInfo: List<DomainInfo>): Builder {
      checkElementsNotNull(domainInfo)
      this.domainInfo = domainInfo
      return this
    }

    /**
     * Unknown fields gathered through addUnknownFields, as newBuilder does, are carried into the
     * new message.
     */
    public override fun build(): DomainInfoResponse = DomainInfoResponse(domainInfo, buildUnknownFields())
  }

  public companion object {
    /**
     * LENGTH_DELIMITED encoding, proto2 syntax and a type URL used to identify the message type.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<DomainInfoResponse> = object : ProtoAdapter<DomainInfoResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      DomainInfoResponse::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.DomainInfoResponse", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must agree with encode: each record adds its tag, a length prefix and its own encoded
      // size, and the preserved unknown bytes are added on top.
      public override fun encodedSize(value: DomainInfoResponse): Int {
        var size = value.unknownFields.size
        size += DomainInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.domainInfo)
        return size
      }

      // Known fields are written first and the unknown bytes after them, unchanged; an empty list
      // writes nothing for tag 1.
      public override fun encode(writer: ProtoWriter, value: DomainInfoResponse) {
        DomainInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.domainInfo)
        writer.writeBytes(value.unknownFields)
      }

      // Each tag-1 occurrence appends one record in wire order, so records spread across the
      // stream end up in one list. Any other tag is read into the ByteString that forEachTag
      // returns.
      public override fun decode(reader: ProtoReader): DomainInfoResponse {
        val domainInfo = mutableListOf<DomainInfo>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> domainInfo.add(DomainInfo.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return DomainInfoResponse(
          domainInfo = domainInfo,
          unknownFields = unknownFields
        )
      }

      // Each record is redacted through DomainInfo.ADAPTER, and the unknown bytes are dropped at
      // both levels.
      public override fun redact(value: DomainInfoResponse): DomainInfoResponse = value.copy(
        domainInfo = value.domainInfo.redactElements(DomainInfo.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }

  /**
   * Scalar fields are proto2 optionals: null means the tag was absent, and a null field is neither
   * counted nor encoded.
   */
  public class DomainInfo(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    public val domain: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    @JvmField
    public val clean: Boolean? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.avast.cloud.webrep.proto.DomainInfoResponse${'$'}DomainInfo${'$'}Result#ADAPTER"
    )
    @JvmField
    public val result: Result? = null,
    source_of_infection: List<SourceOfInfection> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
  ) : Message<DomainInfo, DomainInfo.Builder>(ADAPTER, unknownFields) {
    /**
     * Repeated tag 4; its values are decoded by SourceOfInfection.ADAPTER.
     */
    @field:WireField(
      tag = 4,
      adapter = "com.avast.cloud.webrep.proto.SourceOfInfection#ADAPTER",
      label = WireField.Label.REPEATED
    )
    @JvmField
    public val source_of_infection: List<SourceOfInfection> = immutableCopyOf("source_of_infection", source_of_infection)

    /**
     * Copies every field and the unknown bytes so that build() can rebuild an equal message.
     */
    public override fun newBuilder(): Builder {
      val builder = Builder()
      builder.domain = domain
      builder.clean = clean
      builder.result = result
      builder.source_of_infection = source_of_infection
      builder.addUnknownFields(unknownFields)
      return builder
    }

    public fun copy(
      domain: String? = this.domain,
      clean: Boolean? = this.clean,
      result: Result? = this.result,
      source_of_infection: List<SourceOfInfection> = this.source_of_infection,
      unknownFields: ByteString = this.unknownFields
    ): DomainInfo = DomainInfo(domain, clean, result, source_of_infection, unknownFields)

    /**
     * Compares the unknown bytes first, then each field in declaration order.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is DomainInfo) return false
      if (unknownFields != other.unknownFields) return false
      if (domain != other.domain) return false
      if (clean != other.clean) return false
      if (result != other.result) return false
      if (source_of_infection != other.source_of_infection) return false
      return true
    }

    /**
     * this.result is needed because the local var named result shadows the property.
     */
    public override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (domain?.hashCode() ?: 0)
        result = result * 37 + (clean?.hashCode() ?: 0)
        result = result * 37 + (this.result?.hashCode() ?: 0)
        result = result * 37 + source_of_infection.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * Null fields and an empty list are omitted, and domain passes through sanitize. For example,
     * a record with only clean=true and result CLEAN prints DomainInfo{clean=true, result=CLEAN}.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (domain != null) result += """domain=${sanitize(domain)}"""
      if (clean != null) result += """clean=$clean"""
      if (this.result != null) result += """result=${this.result}"""
      if (source_of_infection.isNotEmpty()) result += """source_of_infection=$source_of_infection"""
      return result.joinToString(prefix = "DomainInfo{", separator = ", ", postfix = "}")
    }

    public class Builder : Message.Builder<DomainInfo, Builder>() {
      @JvmField
      public var domain: String? = null

      @JvmField
      public var clean: Boolean? = null

      @JvmField
      public var result: Result? = null

      @JvmField
      public var source_of_infection: List<SourceOfInfection> = emptyList()

      /**
       * Each setter accepts null, which clears the field so it is not encoded.
       */
      public fun domain(domain: String?): Builder {
        this.domain = domain
        return this
      }

      public fun clean(clean: Boolean?): Builder {
        this.clean = clean
        return this
      }

      public fun result(result: Result?): Builder {
        this.result = result
        return this
      }

      /**
       * Rejects a list that contains null; a direct assignment to the field skips this check.
       */
      public fun source_of_infection(source_of_infection: List<SourceOfInfection>): Builder {
        checkElementsNotNull(source_of_infection)
        this.source_of_infection = source_of_infection
        return this
      }

      public override fun build(): DomainInfo = DomainInfo(domain, clean, result,
          source_of_infection, buildUnknownFields())
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<DomainInfo> = object : ProtoAdapter<DomainInfo>(
        FieldEncoding.LENGTH_DELIMITED, 
        DomainInfo::class, 
        "type.googleapis.com/com.avast.cloud.webrep.proto.DomainInfoResponse.DomainInfo", 
        Syntax.PROTO_2, 
        null
      ) {
        // Null scalars add 0 through encodedSizeWithTag, so only the fields that are present count
        // toward the size.
        public override fun encodedSize(value: DomainInfo): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.domain)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.clean)
          size += Result.ADAPTER.encodedSizeWithTag(3, value.result)
          size += SourceOfInfection.ADAPTER.asRepeated().encodedSizeWithTag(4,
              value.source_of_infection)
          return size
        }

        // Writes in tag order 1 to 4 and then the unknown bytes; this must match encodedSize.
        public override fun encode(writer: ProtoWriter, value: DomainInfo) {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.domain)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.clean)
          Result.ADAPTER.encodeWithTag(writer, 3, value.result)
          SourceOfInfection.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.source_of_infection)
          writer.writeBytes(value.unknownFields)
        }

        // Scalar tags overwrite, so if tag 1 appears twice the later domain wins; tag 4 appends.
        public override fun decode(reader: ProtoReader): DomainInfo {
          var domain: String? = null
          var clean: Boolean? = null
          var result: Result? = null
          val source_of_infection = mutableListOf<SourceOfInfection>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> domain = ProtoAdapter.STRING.decode(reader)
              2 -> clean = ProtoAdapter.BOOL.decode(reader)
              // A number outside Result's mapping, such as 7, makes the adapter throw. result
              // keeps its earlier value (null if none), and the 7 is stored as an unknown varint
              // under tag 3, so re-encoding does not lose it.
              3 -> try {
                result = Result.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              // Same rule for tag 4: an unmapped number is not added to the list and is kept as an
              // unknown varint instead.
              4 -> try {
                source_of_infection.add(SourceOfInfection.ADAPTER.decode(reader))
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return DomainInfo(
            domain = domain,
            clean = clean,
            result = result,
            source_of_infection = source_of_infection,
            unknownFields = unknownFields
          )
        }

        // Only the unknown bytes are removed; domain, clean, result and source_of_infection stay
        // as they are.
        public override fun redact(value: DomainInfo): DomainInfo = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }
    }

    /**
     * Wire enum whose value is its protobuf number, 0 to 2.
     */
    public enum class Result(
      public override val `value`: Int
    ) : WireEnum {
      CLEAN(0),
      PARTIALLY_INFECTED(1),
      FULLY_INFECTED(2);

      public companion object {
        /**
         * CLEAN (0) is given as the identity value; decoding depends on fromValue.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<Result> = object : EnumAdapter<Result>(
          Result::class,
          Syntax.PROTO_2,
          CLEAN
        ) {
          public override fun fromValue(`value`: Int): Result? = Result.fromValue(value)
        }

        /**
         * Returns null for any number other than 0, 1 or 2, which makes the adapter throw
         * EnumConstantNotFoundException; DomainInfo's decode catches it.
         */
        @JvmStatic
        public fun fromValue(`value`: Int): Result? = when (value) {
          0 -> CLEAN
          1 -> PARTIALLY_INFECTED
          2 -> FULLY_INFECTED
          else -> null
        }
      }
    }
  }
}
