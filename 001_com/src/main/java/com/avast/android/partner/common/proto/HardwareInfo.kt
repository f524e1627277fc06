/*
 * Holds a proto2 message of fourteen optional device hardware fields and carries any unrecognised
 * tags as raw unknownFields bytes. Each property is nullable, and null means the field was not
 * set. The companion ADAPTER handles Wire encoding and decoding: it writes each present field
 * under its tag number, 1 to 14, then appends the unknown bytes, and decoding accepts tags in any
 * order and keeps the unknown ones. Instances are immutable, so a change means calling newBuilder,
 * setting builder fields and calling build. equals and hashCode cover every field plus
 * unknownFields, while toString shows only non-null known fields.
 */
package com.avast.android.partner.common.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The constructor passes ADAPTER and unknownFields to Message, which keeps the unknown bytes so
 * that re-encoding preserves them.
 */
class HardwareInfo(
  val deviceModel: String? = null,
  val brand: String? = null,
  val cpuName: String? = null,
  val biosInstallDate: Long? = null,
  val manufacturer: String? = null,
  val cpu: String? = null,
  val cpuFrequency: Int? = null,
  val cpuPhysicalCount: Int? = null,
  val cpuVirtualCount: Int? = null,
  val ram: Int? = null,
  val screenWidth: Int? = null,
  val screenHeight: Int? = null,
  val cpuArchitecture: String? = null,
  val screenDpi: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<HardwareInfo, HardwareInfo.HardwareInfoBuilder>(ADAPTER, unknownFields) {
  /**
   * Copies every field plus unknownFields, so calling build on the returned builder without
   * changes gives an object equal to this one.
   */
  override fun newBuilder(): HardwareInfoBuilder {
    val builder = HardwareInfoBuilder()
    builder.deviceModel = deviceModel
    builder.brand = brand
    builder.cpuName = cpuName
    builder.biosInstallDate = biosInstallDate
    builder.manufacturer = manufacturer
    builder.cpu = cpu
    builder.cpuFrequency = cpuFrequency
    builder.cpuPhysicalCount = cpuPhysicalCount
    builder.cpuVirtualCount = cpuVirtualCount
    builder.ram = ram
    builder.screenWidth = screenWidth
    builder.screenHeight = screenHeight
    builder.cpuArchitecture = cpuArchitecture
    builder.screenDpi = screenDpi
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Compares unknownFields first, then each field with ==, which treats two nulls as equal. A
   * message decoded with extra unknown tags is therefore not equal to one without them.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HardwareInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (deviceModel != other.deviceModel) return false
    if (brand != other.brand) return false
    if (cpuName != other.cpuName) return false
    if (biosInstallDate != other.biosInstallDate) return false
    if (manufacturer != other.manufacturer) return false
    if (cpu != other.cpu) return false
    if (cpuFrequency != other.cpuFrequency) return false
    if (cpuPhysicalCount != other.cpuPhysicalCount) return false
    if (cpuVirtualCount != other.cpuVirtualCount) return false
    if (ram != other.ram) return false
    if (screenWidth != other.screenWidth) return false
    if (screenHeight != other.screenHeight) return false
    if (cpuArchitecture != other.cpuArchitecture) return false
    if (screenDpi != other.screenDpi) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field and uses 0 to mean not yet computed. A
   * message whose hash really is 0 is recomputed on every call, with the same result. The cache
   * relies on every field being val.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds one field's hash, and a null field adds 0. For
      // example, with only deviceModel set and empty unknownFields hashing to h0, this step gives
      // h0*37 + deviceModel.hashCode(), and each of the 13 later steps multiplies by 37 and adds
      // 0.
      result = result * 37 + (deviceModel?.hashCode() ?: 0)
      result = result * 37 + (brand?.hashCode() ?: 0)
      result = result * 37 + (cpuName?.hashCode() ?: 0)
      result = result * 37 + (biosInstallDate?.hashCode() ?: 0)
      result = result * 37 + (manufacturer?.hashCode() ?: 0)
      result = result * 37 + (cpu?.hashCode() ?: 0)
      result = result * 37 + (cpuFrequency?.hashCode() ?: 0)
      result = result * 37 + (cpuPhysicalCount?.hashCode() ?: 0)
      result = result * 37 + (cpuVirtualCount?.hashCode() ?: 0)
      result = result * 37 + (ram?.hashCode() ?: 0)
      result = result * 37 + (screenWidth?.hashCode() ?: 0)
      result = result * 37 + (screenHeight?.hashCode() ?: 0)
      result = result * 37 + (cpuArchitecture?.hashCode() ?: 0)
      result = result * 37 + (screenDpi?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Lists only non-null fields under their proto field names, leaving out unknownFields. Strings
   * pass through sanitize and numbers are printed as they are. With only brand and ram set, the
   * output has the form HardwareInfo{brand=..., ram=...}, and with nothing set it is
   * HardwareInfo{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (deviceModel != null) result += """device_model=${sanitize(deviceModel)}"""
    if (brand != null) result += """brand=${sanitize(brand)}"""
    if (cpuName != null) result += """cpu_name=${sanitize(cpuName)}"""
    if (biosInstallDate != null) result += """bios_install_date=$biosInstallDate"""
    if (manufacturer != null) result += """manufacturer=${sanitize(manufacturer)}"""
    if (cpu != null) result += """cpu=${sanitize(cpu)}"""
    if (cpuFrequency != null) result += """cpu_frequency=$cpuFrequency"""
    if (cpuPhysicalCount != null) result += """cpu_physical_count=$cpuPhysicalCount"""
    if (cpuVirtualCount != null) result += """cpu_virtual_count=$cpuVirtualCount"""
    if (ram != null) result += """ram=$ram"""
    if (screenWidth != null) result += """screen_width=$screenWidth"""
    if (screenHeight != null) result += """screen_height=$screenHeight"""
    if (cpuArchitecture != null) result += """cpu_architecture=${sanitize(cpuArchitecture)}"""
    if (screenDpi != null) result += """screen_dpi=$screenDpi"""
    return result.joinToString(prefix = "HardwareInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Mutable counterpart filled by newBuilder. JvmField exposes its fields as plain public fields,
   * so Java callers assign them directly.
   */
  class HardwareInfoBuilder :
      Message.Builder<HardwareInfo, HardwareInfoBuilder>() {
    @JvmField
    var deviceModel: String? = null

    @JvmField
    var brand: String? = null

    @JvmField
    var cpuName: String? = null

    @JvmField
    var biosInstallDate: Long? = null

    @JvmField
    var manufacturer: String? = null

    @JvmField
    var cpu: String? = null

    @JvmField
    var cpuFrequency: Int? = null

    @JvmField
    var cpuPhysicalCount: Int? = null

    @JvmField
    var cpuVirtualCount: Int? = null

    @JvmField
    var ram: Int? = null

    @JvmField
    var screenWidth: Int? = null

    @JvmField
    var screenHeight: Int? = null

    @JvmField
    var cpuArchitecture: String? = null

    @JvmField
    var screenDpi: Int? = null

    /**
     * Arguments are positional and must follow the constructor's parameter order.
     * buildUnknownFields supplies any bytes added through addUnknownFields.
     */
    override fun build() = HardwareInfo(
        deviceModel,
        brand,
        cpuName,
        biosInstallDate,
        manufacturer,
        cpu,
        cpuFrequency,
        cpuPhysicalCount,
        cpuVirtualCount,
        ram,
        screenWidth,
        screenHeight,
        cpuArchitecture,
        screenDpi,
        buildUnknownFields()
    )
  }

  companion object {
    /**
     * Length-delimited proto2 adapter identified by the type URL below, and shared by every
     * HardwareInfo through the Message constructor.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<HardwareInfo> = object : ProtoAdapter<HardwareInfo>(
        FieldEncoding.LENGTH_DELIMITED,
        HardwareInfo::class,
        
        "type.googleapis.com/com.avast.analytics.proto.blob.deviceinfo.HardwareInfo",
        Syntax.PROTO_2,
        null
    ) {
      // Must agree byte for byte with what encode writes. encodedSizeWithTag returns 0 for a null
      // value, so absent fields add nothing, and the unknown bytes count in full. For example,
      // brand = "abc" alone adds one tag byte, one length byte and three data bytes, 5 in all.
      override fun encodedSize(value: HardwareInfo): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.deviceModel)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.brand)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cpuName)
        // Tag 4 is an INT64 varint, and the other numeric fields are INT32, for which a negative
        // value takes 10 bytes as a varint.
        size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.biosInstallDate)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.manufacturer)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.cpu)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.cpuFrequency)
        size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.cpuPhysicalCount)
        size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.cpuVirtualCount)
        size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.ram)
        size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.screenWidth)
        size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.screenHeight)
        size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.cpuArchitecture)
        size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.screenDpi)
        return size
      }

      // Writes the known fields in tag order, then the retained unknown bytes. encodeWithTag
      // writes nothing for a null value, so absent fields do not appear in the output.
      override fun encode(writer: ProtoWriter, value: HardwareInfo) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.deviceModel)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.brand)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cpuName)
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.biosInstallDate)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.manufacturer)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cpu)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.cpuFrequency)
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.cpuPhysicalCount)
        ProtoAdapter.INT32.encodeWithTag(writer, 9, value.cpuVirtualCount)
        ProtoAdapter.INT32.encodeWithTag(writer, 10, value.ram)
        ProtoAdapter.INT32.encodeWithTag(writer, 11, value.screenWidth)
        ProtoAdapter.INT32.encodeWithTag(writer, 12, value.screenHeight)
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.cpuArchitecture)
        ProtoAdapter.INT32.encodeWithTag(writer, 14, value.screenDpi)
        writer.writeBytes(value.unknownFields)
      }

      // The locals start null, so any tag missing from the input stays null in the result. If a
      // tag appears more than once, the last value read wins.
      override fun decode(reader: ProtoReader): HardwareInfo {
        var deviceModel: String? = null
        var brand: String? = null
        var cpuName: String? = null
        var biosInstallDate: Long? = null
        var manufacturer: String? = null
        var cpu: String? = null
        var cpuFrequency: Int? = null
        var cpuPhysicalCount: Int? = null
        var cpuVirtualCount: Int? = null
        var ram: Int? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var cpuArchitecture: String? = null
        var screenDpi: Int? = null
        // forEachTag reads tags until the message ends. It returns the bytes of every field passed
        // to readUnknownField, and these become unknownFields, so encoding the result again keeps
        // them.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> deviceModel = ProtoAdapter.STRING.decode(reader)
            2 -> brand = ProtoAdapter.STRING.decode(reader)
            3 -> cpuName = ProtoAdapter.STRING.decode(reader)
            4 -> biosInstallDate = ProtoAdapter.INT64.decode(reader)
            5 -> manufacturer = ProtoAdapter.STRING.decode(reader)
            6 -> cpu = ProtoAdapter.STRING.decode(reader)
            7 -> cpuFrequency = ProtoAdapter.INT32.decode(reader)
            8 -> cpuPhysicalCount = ProtoAdapter.INT32.decode(reader)
            9 -> cpuVirtualCount = ProtoAdapter.INT32.decode(reader)
            10 -> ram = ProtoAdapter.INT32.decode(reader)
            11 -> screenWidth = ProtoAdapter.INT32.decode(reader)
            12 -> screenHeight = ProtoAdapter.INT32.decode(reader)
            13 -> cpuArchitecture = ProtoAdapter.STRING.decode(reader)
            14 -> screenDpi = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HardwareInfo(
            deviceModel = deviceModel,
            brand = brand,
            cpuName = cpuName,
            biosInstallDate = biosInstallDate,
            manufacturer = manufacturer,
            cpu = cpu,
            cpuFrequency = cpuFrequency,
            cpuPhysicalCount = cpuPhysicalCount,
            cpuVirtualCount = cpuVirtualCount,
            ram = ram,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            cpuArchitecture = cpuArchitecture,
            screenDpi = screenDpi,
            unknownFields = unknownFields
        )
      }

      // Keeps every known field unchanged and drops only the unknown bytes, replacing them with an
      // empty ByteString.
      override fun redact(value: HardwareInfo): HardwareInfo = HardwareInfo(
          value.deviceModel,
          value.brand,
          value.cpuName,
          value.biosInstallDate,
          value.manufacturer,
          value.cpu,
          value.cpuFrequency,
          value.cpuPhysicalCount,
          value.cpuVirtualCount,
          value.ram,
          value.screenWidth,
          value.screenHeight,
          value.cpuArchitecture,
          value.screenDpi,
          ByteString.EMPTY
      )
    }
  }
}
