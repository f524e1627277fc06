/*
 * Holds optional geographic details for an IP address (country code, region, city, two double
 * coordinates and a time shift string) as an immutable proto2 message, and converts it to and from
 * the protobuf wire format. Decoding goes through ADAPTER, which reads each tag into a local
 * variable and then builds one instance. Encoding writes the known fields by tag and then appends
 * any bytes that were not recognised. Changed instances come from newBuilder plus build, or from
 * copy. The hash code is cached in the base class after its first computation.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import java.io.IOException
import java.util.ArrayList
import okio.ByteString

/**
 * Every field is nullable, and null means the field is absent, so it adds nothing to encodedSize
 * and is not written by encode; unknownFields keeps the raw bytes of tags this class does not
 * declare.
 */
class GeoIpInfo(
    @JvmField
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val countryCode: String? = null,
    @JvmField
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val countryRegion: String? = null,
    @JvmField
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val city: String? = null,
    @JvmField
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#DOUBLE")
    val gpsXCoordinates: Double? = null,
    @JvmField
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#DOUBLE")
    val gpsYCoordinates: Double? = null,
    @JvmField
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    val timeshift: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GeoIpInfo, GeoIpInfo.Builder>(ADAPTER, unknownFields) {
  /**
   * All six fields and the unknown bytes are copied, so calling build() on the result with no
   * changes gives a message equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.countryCode = countryCode
    builder.countryRegion = countryRegion
    builder.city = city
    builder.gpsXCoordinates = gpsXCoordinates
    builder.gpsYCoordinates = gpsYCoordinates
    builder.timeshift = timeshift
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GeoIpInfo) return false
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (countryCode != other.countryCode) return false
    if (countryRegion != other.countryRegion) return false
    if (city != other.city) return false
    if (gpsXCoordinates != other.gpsXCoordinates) return false
    if (gpsYCoordinates != other.gpsYCoordinates) return false
    if (timeshift != other.timeshift) return false
    return true
  }

  public override fun hashCode(): Int {
    // Zero is used as the marker for a hash that has not been computed yet, so a message whose
    // hash really works out to 0 is computed again on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field's hash, so the order of fields
      // matters: swapping the city and region values usually changes the result.
      result = result * 37 + (countryCode?.hashCode() ?: 0)
      result = result * 37 + (countryRegion?.hashCode() ?: 0)
      result = result * 37 + (city?.hashCode() ?: 0)
      result = result * 37 + (gpsXCoordinates?.hashCode() ?: 0)
      result = result * 37 + (gpsYCoordinates?.hashCode() ?: 0)
      result = result * 37 + (timeshift?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = ArrayList<String>()
    // Only the string fields go through sanitize, while the doubles are printed as they are;
    // absent fields are left out, so an empty message prints as GeoIpInfo{}.
    if (countryCode != null) result += """countryCode=${sanitize(countryCode)}"""
    if (countryRegion != null) result += """countryRegion=${sanitize(countryRegion)}"""
    if (city != null) result += """city=${sanitize(city)}"""
    if (gpsXCoordinates != null) result += """gpsXCoordinates=$gpsXCoordinates"""
    if (gpsYCoordinates != null) result += """gpsYCoordinates=$gpsYCoordinates"""
    if (timeshift != null) result += """timeshift=${sanitize(timeshift)}"""
    return result.joinToString(prefix = "GeoIpInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Parameters default to the current values, so copy(city = null) clears only the city and keeps
   * the unknown bytes; redact relies on this.
   */
  public fun copy(
    countryCode: String? = this.countryCode,
    countryRegion: String? = this.countryRegion,
    city: String? = this.city,
    gpsXCoordinates: Double? = this.gpsXCoordinates,
    gpsYCoordinates: Double? = this.gpsYCoordinates,
    timeshift: String? = this.timeshift,
    unknownFields: ByteString = this.unknownFields
  ): GeoIpInfo = GeoIpInfo(countryCode, countryRegion, city, gpsXCoordinates, gpsYCoordinates,
      timeshift, unknownFields)

  /**
   * Setters store the value and return the same builder for chaining; passing null clears a field.
   */
  public class Builder : Message.Builder<GeoIpInfo, Builder>() {
    @JvmField
    public var countryCode: String? = null

    @JvmField
    public var countryRegion: String? = null

    @JvmField
    public var city: String? = null

    @JvmField
    public var gpsXCoordinates: Double? = null

    @JvmField
    public var gpsYCoordinates: Double? = null

    @JvmField
    public var timeshift: String? = null

    public fun countryCode(countryCode: String?): Builder {
      this.countryCode = countryCode
      return this
    }

    public fun countryRegion(countryRegion: String?): Builder {
      this.countryRegion = countryRegion
      return this
    }

    public fun city(city: String?): Builder {
      this.city = city
      return this
    }

    public fun gpsXCoordinates(gpsXCoordinates: Double?): Builder {
      this.gpsXCoordinates = gpsXCoordinates
      return this
    }

    public fun gpsYCoordinates(gpsYCoordinates: Double?): Builder {
      this.gpsYCoordinates = gpsYCoordinates
      return this
    }

    public fun timeshift(timeshift: String?): Builder {
      this.timeshift = timeshift
      return this
    }

    // buildUnknownFields() carries over bytes added through addUnknownFields, which is how
    // newBuilder keeps unrecognised tags through a rebuild.
    public override fun build(): GeoIpInfo = GeoIpInfo(countryCode, countryRegion, city,
        gpsXCoordinates, gpsYCoordinates, timeshift, buildUnknownFields())
  }

  public companion object {
    /**
     * LENGTH_DELIMITED is the encoding used when this message is nested inside another message.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<GeoIpInfo> = object : ProtoAdapter<GeoIpInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      GeoIpInfo::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.GeoIpInfo", 
      Syntax.PROTO_2, 
      null
    ) {
      // The result must match the number of bytes that encode writes. For example, countryCode
      // "US" costs 4 bytes (1 tag, 1 length, 2 data) and a coordinate costs 9 bytes (1 tag plus a
      // fixed 8-byte double), so any new field has to be added both here and in encode.
      public override fun encodedSize(value: GeoIpInfo): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.countryCode)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.countryRegion)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.city)
        size += ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.gpsXCoordinates)
        size += ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.gpsYCoordinates)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.timeshift)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, value: GeoIpInfo) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.countryCode)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.countryRegion)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.city)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.gpsXCoordinates)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.gpsYCoordinates)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.timeshift)
        // Unknown bytes are always written after the known fields, so re-encoding a decoded
        // message keeps them, but possibly in a different position than in the input.
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): GeoIpInfo {
        var countryCode: String? = null
        var countryRegion: String? = null
        var city: String? = null
        var gpsXCoordinates: Double? = null
        var gpsYCoordinates: Double? = null
        var timeshift: String? = null
        // forEachTag walks the tags and returns the bytes collected by readUnknownField. If a tag
        // appears more than once, the local variable is overwritten and the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> countryCode = ProtoAdapter.STRING.decode(reader)
            2 -> countryRegion = ProtoAdapter.STRING.decode(reader)
            3 -> city = ProtoAdapter.STRING.decode(reader)
            4 -> gpsXCoordinates = ProtoAdapter.DOUBLE.decode(reader)
            5 -> gpsYCoordinates = ProtoAdapter.DOUBLE.decode(reader)
            6 -> timeshift = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Tags that never appeared stay null, so an empty input decodes to a message with all
        // fields absent.
        return GeoIpInfo(
          countryCode = countryCode,
          countryRegion = countryRegion,
          city = city,
          gpsXCoordinates = gpsXCoordinates,
          gpsYCoordinates = gpsYCoordinates,
          timeshift = timeshift,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; city, coordinates and the other known fields are kept
      // unchanged.
      public override fun redact(value: GeoIpInfo): GeoIpInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
