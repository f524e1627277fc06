package com.avast.analytics.proto.blob.androidvps

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Burger blob for one detection: what was found and by which definitions, the file, the package it
 * belongs to, the device, and the app and SDK key that report it. Proto2: null means not set.
 */
public class DetectionInfoBlob(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.analytics.proto.blob.androidvps.ApkReputation#ADAPTER"
  )
  @JvmField
  public val apk_reputation: ApkReputation? = null,
  virus_name: List<String> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val detection_uuid: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val detection_vps_version: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val detection_scan_flags: Long? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val file_name: String? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val file_path: String? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val file_size: Long? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val file_last_modified_time: Long? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val file_sha256: String? = null,
  package_signing_certificate_sha1: List<String> = emptyList(),
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  public val app_pup_enabled: Boolean? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  public val detection_time: Long? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  public val detection_os_version: Int? = null,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val detection_device_manufacturer: String? = null,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val detection_device_name: String? = null,
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  public val detection_device_rooted: Boolean? = null,
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val app_language: String? = null,
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val package_name: String? = null,
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val package_version_name: String? = null,
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  public val package_version_code: Int? = null,
  @field:WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val package_application_launch_activity: String? = null,
  @field:WireField(
    tag = 23,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val package_application_class_name: String? = null,
  @field:WireField(
    tag = 24,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val package_application_public_name: String? = null,
  @field:WireField(
    tag = 25,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val package_application_name: String? = null,
  @field:WireField(
    tag = 26,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  public val package_application_flags: Int? = null,
  @field:WireField(
    tag = 27,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  public val package_application_target_sdk: Int? = null,
  @field:WireField(
    tag = 28,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val package_installer_package_name: String? = null,
  @field:WireField(
    tag = 29,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val app_package_name: String? = null,
  @field:WireField(
    tag = 30,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val app_version_name: String? = null,
  @field:WireField(
    tag = 31,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val sdk_key: String? = null,
  @field:WireField(
    tag = 32,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val app_guid: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DetectionInfoBlob, DetectionInfoBlob.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  @JvmField
  public val virus_name: List<String> = immutableCopyOf("virus_name", virus_name)

  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  @JvmField
  public val package_signing_certificate_sha1: List<String> = immutableCopyOf("package_signing_certificate_sha1", package_signing_certificate_sha1)

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.apk_reputation = apk_reputation
    builder.virus_name = virus_name
    builder.detection_uuid = detection_uuid
    builder.detection_vps_version = detection_vps_version
    builder.detection_scan_flags = detection_scan_flags
    builder.file_name = file_name
    builder.file_path = file_path
    builder.file_size = file_size
    builder.file_last_modified_time = file_last_modified_time
    builder.file_sha256 = file_sha256
    builder.package_signing_certificate_sha1 = package_signing_certificate_sha1
    builder.app_pup_enabled = app_pup_enabled
    builder.detection_time = detection_time
    builder.detection_os_version = detection_os_version
    builder.detection_device_manufacturer = detection_device_manufacturer
    builder.detection_device_name = detection_device_name
    builder.detection_device_rooted = detection_device_rooted
    builder.app_language = app_language
    builder.package_name = package_name
    builder.package_version_name = package_version_name
    builder.package_version_code = package_version_code
    builder.package_application_launch_activity = package_application_launch_activity
    builder.package_application_class_name = package_application_class_name
    builder.package_application_public_name = package_application_public_name
    builder.package_application_name = package_application_name
    builder.package_application_flags = package_application_flags
    builder.package_application_target_sdk = package_application_target_sdk
    builder.package_installer_package_name = package_installer_package_name
    builder.app_package_name = app_package_name
    builder.app_version_name = app_version_name
    builder.sdk_key = sdk_key
    builder.app_guid = app_guid
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    apk_reputation: ApkReputation? = this.apk_reputation,
    virus_name: List<String> = this.virus_name,
    detection_uuid: String? = this.detection_uuid,
    detection_vps_version: String? = this.detection_vps_version,
    detection_scan_flags: Long? = this.detection_scan_flags,
    file_name: String? = this.file_name,
    file_path: String? = this.file_path,
    file_size: Long? = this.file_size,
    file_last_modified_time: Long? = this.file_last_modified_time,
    file_sha256: String? = this.file_sha256,
    package_signing_certificate_sha1: List<String> = this.package_signing_certificate_sha1,
    app_pup_enabled: Boolean? = this.app_pup_enabled,
    detection_time: Long? = this.detection_time,
    detection_os_version: Int? = this.detection_os_version,
    detection_device_manufacturer: String? = this.detection_device_manufacturer,
    detection_device_name: String? = this.detection_device_name,
    detection_device_rooted: Boolean? = this.detection_device_rooted,
    app_language: String? = this.app_language,
    package_name: String? = this.package_name,
    package_version_name: String? = this.package_version_name,
    package_version_code: Int? = this.package_version_code,
    package_application_launch_activity: String? = this.package_application_launch_activity,
    package_application_class_name: String? = this.package_application_class_name,
    package_application_public_name: String? = this.package_application_public_name,
    package_application_name: String? = this.package_application_name,
    package_application_flags: Int? = this.package_application_flags,
    package_application_target_sdk: Int? = this.package_application_target_sdk,
    package_installer_package_name: String? = this.package_installer_package_name,
    app_package_name: String? = this.app_package_name,
    app_version_name: String? = this.app_version_name,
    sdk_key: String? = this.sdk_key,
    app_guid: String? = this.app_guid,
    unknownFields: ByteString = this.unknownFields,
  ): DetectionInfoBlob = DetectionInfoBlob(apk_reputation, virus_name, detection_uuid, detection_vps_version, detection_scan_flags, file_name, file_path, file_size, file_last_modified_time, file_sha256, package_signing_certificate_sha1, app_pup_enabled, detection_time, detection_os_version, detection_device_manufacturer, detection_device_name, detection_device_rooted, app_language, package_name, package_version_name, package_version_code, package_application_launch_activity, package_application_class_name, package_application_public_name, package_application_name, package_application_flags, package_application_target_sdk, package_installer_package_name, app_package_name, app_version_name, sdk_key, app_guid, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DetectionInfoBlob) return false
    if (unknownFields != other.unknownFields) return false
    if (apk_reputation != other.apk_reputation) return false
    if (virus_name != other.virus_name) return false
    if (detection_uuid != other.detection_uuid) return false
    if (detection_vps_version != other.detection_vps_version) return false
    if (detection_scan_flags != other.detection_scan_flags) return false
    if (file_name != other.file_name) return false
    if (file_path != other.file_path) return false
    if (file_size != other.file_size) return false
    if (file_last_modified_time != other.file_last_modified_time) return false
    if (file_sha256 != other.file_sha256) return false
    if (package_signing_certificate_sha1 != other.package_signing_certificate_sha1) return false
    if (app_pup_enabled != other.app_pup_enabled) return false
    if (detection_time != other.detection_time) return false
    if (detection_os_version != other.detection_os_version) return false
    if (detection_device_manufacturer != other.detection_device_manufacturer) return false
    if (detection_device_name != other.detection_device_name) return false
    if (detection_device_rooted != other.detection_device_rooted) return false
    if (app_language != other.app_language) return false
    if (package_name != other.package_name) return false
    if (package_version_name != other.package_version_name) return false
    if (package_version_code != other.package_version_code) return false
    if (package_application_launch_activity != other.package_application_launch_activity) return false
    if (package_application_class_name != other.package_application_class_name) return false
    if (package_application_public_name != other.package_application_public_name) return false
    if (package_application_name != other.package_application_name) return false
    if (package_application_flags != other.package_application_flags) return false
    if (package_application_target_sdk != other.package_application_target_sdk) return false
    if (package_installer_package_name != other.package_installer_package_name) return false
    if (app_package_name != other.app_package_name) return false
    if (app_version_name != other.app_version_name) return false
    if (sdk_key != other.sdk_key) return false
    if (app_guid != other.app_guid) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (apk_reputation?.hashCode() ?: 0)
      result = result * 37 + virus_name.hashCode()
      result = result * 37 + (detection_uuid?.hashCode() ?: 0)
      result = result * 37 + (detection_vps_version?.hashCode() ?: 0)
      result = result * 37 + (detection_scan_flags?.hashCode() ?: 0)
      result = result * 37 + (file_name?.hashCode() ?: 0)
      result = result * 37 + (file_path?.hashCode() ?: 0)
      result = result * 37 + (file_size?.hashCode() ?: 0)
      result = result * 37 + (file_last_modified_time?.hashCode() ?: 0)
      result = result * 37 + (file_sha256?.hashCode() ?: 0)
      result = result * 37 + package_signing_certificate_sha1.hashCode()
      result = result * 37 + (app_pup_enabled?.hashCode() ?: 0)
      result = result * 37 + (detection_time?.hashCode() ?: 0)
      result = result * 37 + (detection_os_version?.hashCode() ?: 0)
      result = result * 37 + (detection_device_manufacturer?.hashCode() ?: 0)
      result = result * 37 + (detection_device_name?.hashCode() ?: 0)
      result = result * 37 + (detection_device_rooted?.hashCode() ?: 0)
      result = result * 37 + (app_language?.hashCode() ?: 0)
      result = result * 37 + (package_name?.hashCode() ?: 0)
      result = result * 37 + (package_version_name?.hashCode() ?: 0)
      result = result * 37 + (package_version_code?.hashCode() ?: 0)
      result = result * 37 + (package_application_launch_activity?.hashCode() ?: 0)
      result = result * 37 + (package_application_class_name?.hashCode() ?: 0)
      result = result * 37 + (package_application_public_name?.hashCode() ?: 0)
      result = result * 37 + (package_application_name?.hashCode() ?: 0)
      result = result * 37 + (package_application_flags?.hashCode() ?: 0)
      result = result * 37 + (package_application_target_sdk?.hashCode() ?: 0)
      result = result * 37 + (package_installer_package_name?.hashCode() ?: 0)
      result = result * 37 + (app_package_name?.hashCode() ?: 0)
      result = result * 37 + (app_version_name?.hashCode() ?: 0)
      result = result * 37 + (sdk_key?.hashCode() ?: 0)
      result = result * 37 + (app_guid?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (apk_reputation != null) result += """apk_reputation=$apk_reputation"""
    if (virus_name.isNotEmpty()) result += """virus_name=$virus_name"""
    if (detection_uuid != null) result += """detection_uuid=$detection_uuid"""
    if (detection_vps_version != null) result += """detection_vps_version=$detection_vps_version"""
    if (detection_scan_flags != null) result += """detection_scan_flags=$detection_scan_flags"""
    if (file_name != null) result += """file_name=$file_name"""
    if (file_path != null) result += """file_path=$file_path"""
    if (file_size != null) result += """file_size=$file_size"""
    if (file_last_modified_time != null) result += """file_last_modified_time=$file_last_modified_time"""
    if (file_sha256 != null) result += """file_sha256=$file_sha256"""
    if (package_signing_certificate_sha1.isNotEmpty()) result += """package_signing_certificate_sha1=$package_signing_certificate_sha1"""
    if (app_pup_enabled != null) result += """app_pup_enabled=$app_pup_enabled"""
    if (detection_time != null) result += """detection_time=$detection_time"""
    if (detection_os_version != null) result += """detection_os_version=$detection_os_version"""
    if (detection_device_manufacturer != null) result += """detection_device_manufacturer=$detection_device_manufacturer"""
    if (detection_device_name != null) result += """detection_device_name=$detection_device_name"""
    if (detection_device_rooted != null) result += """detection_device_rooted=$detection_device_rooted"""
    if (app_language != null) result += """app_language=$app_language"""
    if (package_name != null) result += """package_name=$package_name"""
    if (package_version_name != null) result += """package_version_name=$package_version_name"""
    if (package_version_code != null) result += """package_version_code=$package_version_code"""
    if (package_application_launch_activity != null) result += """package_application_launch_activity=$package_application_launch_activity"""
    if (package_application_class_name != null) result += """package_application_class_name=$package_application_class_name"""
    if (package_application_public_name != null) result += """package_application_public_name=$package_application_public_name"""
    if (package_application_name != null) result += """package_application_name=$package_application_name"""
    if (package_application_flags != null) result += """package_application_flags=$package_application_flags"""
    if (package_application_target_sdk != null) result += """package_application_target_sdk=$package_application_target_sdk"""
    if (package_installer_package_name != null) result += """package_installer_package_name=$package_installer_package_name"""
    if (app_package_name != null) result += """app_package_name=$app_package_name"""
    if (app_version_name != null) result += """app_version_name=$app_version_name"""
    if (sdk_key != null) result += """sdk_key=$sdk_key"""
    if (app_guid != null) result += """app_guid=$app_guid"""
    return result.joinToString(prefix = "DetectionInfoBlob{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<DetectionInfoBlob, Builder>() {
    @JvmField
    public var apk_reputation: ApkReputation? = null

    @JvmField
    public var virus_name: List<String> = emptyList()

    @JvmField
    public var detection_uuid: String? = null

    @JvmField
    public var detection_vps_version: String? = null

    @JvmField
    public var detection_scan_flags: Long? = null

    @JvmField
    public var file_name: String? = null

    @JvmField
    public var file_path: String? = null

    @JvmField
    public var file_size: Long? = null

    @JvmField
    public var file_last_modified_time: Long? = null

    @JvmField
    public var file_sha256: String? = null

    @JvmField
    public var package_signing_certificate_sha1: List<String> = emptyList()

    @JvmField
    public var app_pup_enabled: Boolean? = null

    @JvmField
    public var detection_time: Long? = null

    @JvmField
    public var detection_os_version: Int? = null

    @JvmField
    public var detection_device_manufacturer: String? = null

    @JvmField
    public var detection_device_name: String? = null

    @JvmField
    public var detection_device_rooted: Boolean? = null

    @JvmField
    public var app_language: String? = null

    @JvmField
    public var package_name: String? = null

    @JvmField
    public var package_version_name: String? = null

    @JvmField
    public var package_version_code: Int? = null

    @JvmField
    public var package_application_launch_activity: String? = null

    @JvmField
    public var package_application_class_name: String? = null

    @JvmField
    public var package_application_public_name: String? = null

    @JvmField
    public var package_application_name: String? = null

    @JvmField
    public var package_application_flags: Int? = null

    @JvmField
    public var package_application_target_sdk: Int? = null

    @JvmField
    public var package_installer_package_name: String? = null

    @JvmField
    public var app_package_name: String? = null

    @JvmField
    public var app_version_name: String? = null

    @JvmField
    public var sdk_key: String? = null

    @JvmField
    public var app_guid: String? = null

    public fun apk_reputation(apk_reputation: ApkReputation?): Builder {
      this.apk_reputation = apk_reputation
      return this
    }

    public fun virus_name(virus_name: List<String>): Builder {
      this.virus_name = virus_name
      return this
    }

    public fun detection_uuid(detection_uuid: String?): Builder {
      this.detection_uuid = detection_uuid
      return this
    }

    public fun detection_vps_version(detection_vps_version: String?): Builder {
      this.detection_vps_version = detection_vps_version
      return this
    }

    public fun detection_scan_flags(detection_scan_flags: Long?): Builder {
      this.detection_scan_flags = detection_scan_flags
      return this
    }

    public fun file_name(file_name: String?): Builder {
      this.file_name = file_name
      return this
    }

    public fun file_path(file_path: String?): Builder {
      this.file_path = file_path
      return this
    }

    public fun file_size(file_size: Long?): Builder {
      this.file_size = file_size
      return this
    }

    public fun file_last_modified_time(file_last_modified_time: Long?): Builder {
      this.file_last_modified_time = file_last_modified_time
      return this
    }

    public fun file_sha256(file_sha256: String?): Builder {
      this.file_sha256 = file_sha256
      return this
    }

    public fun package_signing_certificate_sha1(package_signing_certificate_sha1: List<String>): Builder {
      this.package_signing_certificate_sha1 = package_signing_certificate_sha1
      return this
    }

    public fun app_pup_enabled(app_pup_enabled: Boolean?): Builder {
      this.app_pup_enabled = app_pup_enabled
      return this
    }

    public fun detection_time(detection_time: Long?): Builder {
      this.detection_time = detection_time
      return this
    }

    public fun detection_os_version(detection_os_version: Int?): Builder {
      this.detection_os_version = detection_os_version
      return this
    }

    public fun detection_device_manufacturer(detection_device_manufacturer: String?): Builder {
      this.detection_device_manufacturer = detection_device_manufacturer
      return this
    }

    public fun detection_device_name(detection_device_name: String?): Builder {
      this.detection_device_name = detection_device_name
      return this
    }

    public fun detection_device_rooted(detection_device_rooted: Boolean?): Builder {
      this.detection_device_rooted = detection_device_rooted
      return this
    }

    public fun app_language(app_language: String?): Builder {
      this.app_language = app_language
      return this
    }

    public fun package_name(package_name: String?): Builder {
      this.package_name = package_name
      return this
    }

    public fun package_version_name(package_version_name: String?): Builder {
      this.package_version_name = package_version_name
      return this
    }

    public fun package_version_code(package_version_code: Int?): Builder {
      this.package_version_code = package_version_code
      return this
    }

    public fun package_application_launch_activity(package_application_launch_activity: String?): Builder {
      this.package_application_launch_activity = package_application_launch_activity
      return this
    }

    public fun package_application_class_name(package_application_class_name: String?): Builder {
      this.package_application_class_name = package_application_class_name
      return this
    }

    public fun package_application_public_name(package_application_public_name: String?): Builder {
      this.package_application_public_name = package_application_public_name
      return this
    }

    public fun package_application_name(package_application_name: String?): Builder {
      this.package_application_name = package_application_name
      return this
    }

    public fun package_application_flags(package_application_flags: Int?): Builder {
      this.package_application_flags = package_application_flags
      return this
    }

    public fun package_application_target_sdk(package_application_target_sdk: Int?): Builder {
      this.package_application_target_sdk = package_application_target_sdk
      return this
    }

    public fun package_installer_package_name(package_installer_package_name: String?): Builder {
      this.package_installer_package_name = package_installer_package_name
      return this
    }

    public fun app_package_name(app_package_name: String?): Builder {
      this.app_package_name = app_package_name
      return this
    }

    public fun app_version_name(app_version_name: String?): Builder {
      this.app_version_name = app_version_name
      return this
    }

    public fun sdk_key(sdk_key: String?): Builder {
      this.sdk_key = sdk_key
      return this
    }

    public fun app_guid(app_guid: String?): Builder {
      this.app_guid = app_guid
      return this
    }

    public override fun build(): DetectionInfoBlob = DetectionInfoBlob(
      apk_reputation = apk_reputation,
      virus_name = virus_name,
      detection_uuid = detection_uuid,
      detection_vps_version = detection_vps_version,
      detection_scan_flags = detection_scan_flags,
      file_name = file_name,
      file_path = file_path,
      file_size = file_size,
      file_last_modified_time = file_last_modified_time,
      file_sha256 = file_sha256,
      package_signing_certificate_sha1 = package_signing_certificate_sha1,
      app_pup_enabled = app_pup_enabled,
      detection_time = detection_time,
      detection_os_version = detection_os_version,
      detection_device_manufacturer = detection_device_manufacturer,
      detection_device_name = detection_device_name,
      detection_device_rooted = detection_device_rooted,
      app_language = app_language,
      package_name = package_name,
      package_version_name = package_version_name,
      package_version_code = package_version_code,
      package_application_launch_activity = package_application_launch_activity,
      package_application_class_name = package_application_class_name,
      package_application_public_name = package_application_public_name,
      package_application_name = package_application_name,
      package_application_flags = package_application_flags,
      package_application_target_sdk = package_application_target_sdk,
      package_installer_package_name = package_installer_package_name,
      app_package_name = app_package_name,
      app_version_name = app_version_name,
      sdk_key = sdk_key,
      app_guid = app_guid,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DetectionInfoBlob> = object : ProtoAdapter<DetectionInfoBlob>(
      FieldEncoding.LENGTH_DELIMITED,
      DetectionInfoBlob::class,
      "type.googleapis.com/com.avast.analytics.proto.blob.androidvps.DetectionInfoBlob",
      Syntax.PROTO_2,
      null
    ) {
      public override fun encodedSize(`value`: DetectionInfoBlob): Int {
        var size = value.unknownFields.size
        size += ApkReputation.ADAPTER.encodedSizeWithTag(1, value.apk_reputation)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.virus_name)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.detection_uuid)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.detection_vps_version)
        size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.detection_scan_flags)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.file_name)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.file_path)
        size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.file_size)
        size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.file_last_modified_time)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.file_sha256)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.package_signing_certificate_sha1)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.app_pup_enabled)
        size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.detection_time)
        size += ProtoAdapter.INT32.encodedSizeWithTag(14, value.detection_os_version)
        size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.detection_device_manufacturer)
        size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.detection_device_name)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(17, value.detection_device_rooted)
        size += ProtoAdapter.STRING.encodedSizeWithTag(18, value.app_language)
        size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.package_name)
        size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.package_version_name)
        size += ProtoAdapter.INT32.encodedSizeWithTag(21, value.package_version_code)
        size += ProtoAdapter.STRING.encodedSizeWithTag(22, value.package_application_launch_activity)
        size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.package_application_class_name)
        size += ProtoAdapter.STRING.encodedSizeWithTag(24, value.package_application_public_name)
        size += ProtoAdapter.STRING.encodedSizeWithTag(25, value.package_application_name)
        size += ProtoAdapter.INT32.encodedSizeWithTag(26, value.package_application_flags)
        size += ProtoAdapter.INT32.encodedSizeWithTag(27, value.package_application_target_sdk)
        size += ProtoAdapter.STRING.encodedSizeWithTag(28, value.package_installer_package_name)
        size += ProtoAdapter.STRING.encodedSizeWithTag(29, value.app_package_name)
        size += ProtoAdapter.STRING.encodedSizeWithTag(30, value.app_version_name)
        size += ProtoAdapter.STRING.encodedSizeWithTag(31, value.sdk_key)
        size += ProtoAdapter.STRING.encodedSizeWithTag(32, value.app_guid)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: DetectionInfoBlob): Unit {
        ApkReputation.ADAPTER.encodeWithTag(writer, 1, value.apk_reputation)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.virus_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.detection_uuid)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.detection_vps_version)
        ProtoAdapter.INT64.encodeWithTag(writer, 5, value.detection_scan_flags)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.file_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.file_path)
        ProtoAdapter.INT64.encodeWithTag(writer, 8, value.file_size)
        ProtoAdapter.INT64.encodeWithTag(writer, 9, value.file_last_modified_time)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.file_sha256)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.package_signing_certificate_sha1)
        ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.app_pup_enabled)
        ProtoAdapter.INT64.encodeWithTag(writer, 13, value.detection_time)
        ProtoAdapter.INT32.encodeWithTag(writer, 14, value.detection_os_version)
        ProtoAdapter.STRING.encodeWithTag(writer, 15, value.detection_device_manufacturer)
        ProtoAdapter.STRING.encodeWithTag(writer, 16, value.detection_device_name)
        ProtoAdapter.BOOL.encodeWithTag(writer, 17, value.detection_device_rooted)
        ProtoAdapter.STRING.encodeWithTag(writer, 18, value.app_language)
        ProtoAdapter.STRING.encodeWithTag(writer, 19, value.package_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 20, value.package_version_name)
        ProtoAdapter.INT32.encodeWithTag(writer, 21, value.package_version_code)
        ProtoAdapter.STRING.encodeWithTag(writer, 22, value.package_application_launch_activity)
        ProtoAdapter.STRING.encodeWithTag(writer, 23, value.package_application_class_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 24, value.package_application_public_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 25, value.package_application_name)
        ProtoAdapter.INT32.encodeWithTag(writer, 26, value.package_application_flags)
        ProtoAdapter.INT32.encodeWithTag(writer, 27, value.package_application_target_sdk)
        ProtoAdapter.STRING.encodeWithTag(writer, 28, value.package_installer_package_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 29, value.app_package_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 30, value.app_version_name)
        ProtoAdapter.STRING.encodeWithTag(writer, 31, value.sdk_key)
        ProtoAdapter.STRING.encodeWithTag(writer, 32, value.app_guid)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): DetectionInfoBlob {
        var apk_reputation: ApkReputation? = null
        val virus_name = mutableListOf<String>()
        var detection_uuid: String? = null
        var detection_vps_version: String? = null
        var detection_scan_flags: Long? = null
        var file_name: String? = null
        var file_path: String? = null
        var file_size: Long? = null
        var file_last_modified_time: Long? = null
        var file_sha256: String? = null
        val package_signing_certificate_sha1 = mutableListOf<String>()
        var app_pup_enabled: Boolean? = null
        var detection_time: Long? = null
        var detection_os_version: Int? = null
        var detection_device_manufacturer: String? = null
        var detection_device_name: String? = null
        var detection_device_rooted: Boolean? = null
        var app_language: String? = null
        var package_name: String? = null
        var package_version_name: String? = null
        var package_version_code: Int? = null
        var package_application_launch_activity: String? = null
        var package_application_class_name: String? = null
        var package_application_public_name: String? = null
        var package_application_name: String? = null
        var package_application_flags: Int? = null
        var package_application_target_sdk: Int? = null
        var package_installer_package_name: String? = null
        var app_package_name: String? = null
        var app_version_name: String? = null
        var sdk_key: String? = null
        var app_guid: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> apk_reputation = ApkReputation.ADAPTER.decode(reader)
            2 -> virus_name.add(ProtoAdapter.STRING.decode(reader))
            3 -> detection_uuid = ProtoAdapter.STRING.decode(reader)
            4 -> detection_vps_version = ProtoAdapter.STRING.decode(reader)
            5 -> detection_scan_flags = ProtoAdapter.INT64.decode(reader)
            6 -> file_name = ProtoAdapter.STRING.decode(reader)
            7 -> file_path = ProtoAdapter.STRING.decode(reader)
            8 -> file_size = ProtoAdapter.INT64.decode(reader)
            9 -> file_last_modified_time = ProtoAdapter.INT64.decode(reader)
            10 -> file_sha256 = ProtoAdapter.STRING.decode(reader)
            11 -> package_signing_certificate_sha1.add(ProtoAdapter.STRING.decode(reader))
            12 -> app_pup_enabled = ProtoAdapter.BOOL.decode(reader)
            13 -> detection_time = ProtoAdapter.INT64.decode(reader)
            14 -> detection_os_version = ProtoAdapter.INT32.decode(reader)
            15 -> detection_device_manufacturer = ProtoAdapter.STRING.decode(reader)
            16 -> detection_device_name = ProtoAdapter.STRING.decode(reader)
            17 -> detection_device_rooted = ProtoAdapter.BOOL.decode(reader)
            18 -> app_language = ProtoAdapter.STRING.decode(reader)
            19 -> package_name = ProtoAdapter.STRING.decode(reader)
            20 -> package_version_name = ProtoAdapter.STRING.decode(reader)
            21 -> package_version_code = ProtoAdapter.INT32.decode(reader)
            22 -> package_application_launch_activity = ProtoAdapter.STRING.decode(reader)
            23 -> package_application_class_name = ProtoAdapter.STRING.decode(reader)
            24 -> package_application_public_name = ProtoAdapter.STRING.decode(reader)
            25 -> package_application_name = ProtoAdapter.STRING.decode(reader)
            26 -> package_application_flags = ProtoAdapter.INT32.decode(reader)
            27 -> package_application_target_sdk = ProtoAdapter.INT32.decode(reader)
            28 -> package_installer_package_name = ProtoAdapter.STRING.decode(reader)
            29 -> app_package_name = ProtoAdapter.STRING.decode(reader)
            30 -> app_version_name = ProtoAdapter.STRING.decode(reader)
            31 -> sdk_key = ProtoAdapter.STRING.decode(reader)
            32 -> app_guid = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DetectionInfoBlob(
          apk_reputation = apk_reputation,
          virus_name = virus_name,
          detection_uuid = detection_uuid,
          detection_vps_version = detection_vps_version,
          detection_scan_flags = detection_scan_flags,
          file_name = file_name,
          file_path = file_path,
          file_size = file_size,
          file_last_modified_time = file_last_modified_time,
          file_sha256 = file_sha256,
          package_signing_certificate_sha1 = package_signing_certificate_sha1,
          app_pup_enabled = app_pup_enabled,
          detection_time = detection_time,
          detection_os_version = detection_os_version,
          detection_device_manufacturer = detection_device_manufacturer,
          detection_device_name = detection_device_name,
          detection_device_rooted = detection_device_rooted,
          app_language = app_language,
          package_name = package_name,
          package_version_name = package_version_name,
          package_version_code = package_version_code,
          package_application_launch_activity = package_application_launch_activity,
          package_application_class_name = package_application_class_name,
          package_application_public_name = package_application_public_name,
          package_application_name = package_application_name,
          package_application_flags = package_application_flags,
          package_application_target_sdk = package_application_target_sdk,
          package_installer_package_name = package_installer_package_name,
          app_package_name = app_package_name,
          app_version_name = app_version_name,
          sdk_key = sdk_key,
          app_guid = app_guid,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: DetectionInfoBlob): DetectionInfoBlob = value.copy(
        apk_reputation = value.apk_reputation?.let(ApkReputation.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
