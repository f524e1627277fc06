/*
 * Holds thirteen optional boolean permission flags as an immutable proto2 message and converts
 * them to and from the protobuf wire format through the Wire runtime. Instances come from the
 * constructor, from copy, or from the mutable Builder: newBuilder copies every field out and build
 * copies them back in. The companion ADAPTER does all the byte work. encodedSize and encode walk
 * tags 1 to 13 in order, and decode gathers the same tags into locals before constructing a
 * message. Any tag it does not recognize is kept in unknownFields, so a decode-then-encode round
 * trip does not drop it.
 */
package com.avast.analytics.proto.blob.burger

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString
import java.io.IOException
import kotlin.jvm.JvmField

/**
 * Each property is null when the field was never set, and false and null are distinct values. On
 * the wire a null field writes no bytes, while false writes a tag plus a one-byte value. The tag
 * numbers in these annotations must match the numbers used by the adapter in the companion, or
 * encoding and decoding will disagree.
 */
class AppPermissions(

  @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val usage_access: Boolean? = null,

  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val accessibility: Boolean? = null,

  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val modify_system_settings: Boolean? = null,

  @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val draw_over_apps: Boolean? = null,

  @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val device_admin: Boolean? = null,

  @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val install_package: Boolean? = null,

  @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val calendar: Boolean? = null,

  @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val camera: Boolean? = null,

  @field:WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val contacts: Boolean? = null,

  @field:WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val location: Boolean? = null,

  @field:WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val microphone: Boolean? = null,

  @field:WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val phone: Boolean? = null,

  @field:WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val storage: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AppPermissions, AppPermissions.Builder>(ADAPTER, unknownFields) {
  // Copies all thirteen fields plus the retained unknown bytes into a fresh Builder, so building
  // it without changes gives a message equal to this one. A property added to the class must also
  // be copied here, or it is silently lost when a message passes through its builder.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.usage_access = usage_access
    builder.accessibility = accessibility
    builder.modify_system_settings = modify_system_settings
    builder.draw_over_apps = draw_over_apps
    builder.device_admin = device_admin
    builder.install_package = install_package
    builder.calendar = calendar
    builder.camera = camera
    builder.contacts = contacts
    builder.location = location
    builder.microphone = microphone
    builder.phone = phone
    builder.storage = storage
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Returns a new instance in which any named argument replaces the matching value and every other
  // value is taken from this one. The unknown bytes are carried along unless overridden, and
  // redact relies on overriding them to strip them.
  fun copy(
    usage_access: Boolean? = this.usage_access,
    accessibility: Boolean? = this.accessibility,
    modify_system_settings: Boolean? = this.modify_system_settings,
    draw_over_apps: Boolean? = this.draw_over_apps,
    device_admin: Boolean? = this.device_admin,
    install_package: Boolean? = this.install_package,
    calendar: Boolean? = this.calendar,
    camera: Boolean? = this.camera,
    contacts: Boolean? = this.contacts,
    location: Boolean? = this.location,
    microphone: Boolean? = this.microphone,
    phone: Boolean? = this.phone,
    storage: Boolean? = this.storage,
    unknownFields: ByteString = this.unknownFields
  ): AppPermissions = AppPermissions(usage_access, accessibility, modify_system_settings, draw_over_apps,
      device_admin, install_package, calendar, camera, contacts, location, microphone, phone, storage, unknownFields)

  // Checks unknownFields first, then each field by nullable equality. A message with storage =
  // false is therefore not equal to one with storage unset. Two decoded messages that differ only
  // in unrecognized tags also compare unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppPermissions) return false
    if (unknownFields != other.unknownFields) return false
    if (usage_access != other.usage_access) return false
    if (accessibility != other.accessibility) return false
    if (modify_system_settings != other.modify_system_settings) return false
    if (draw_over_apps != other.draw_over_apps) return false
    if (device_admin != other.device_admin) return false
    if (install_package != other.install_package) return false
    if (calendar != other.calendar) return false
    if (camera != other.camera) return false
    if (contacts != other.contacts) return false
    if (location != other.location) return false
    if (microphone != other.microphone) return false
    if (phone != other.phone) return false
    if (storage != other.storage) return false
    return true
  }

  // Caches the hash in the base-class field, where 0 means "not computed yet". A message whose
  // hash really is 0 is recomputed on every call and gets the same result each time.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the field's hash, or 0 for null. For
      // example, with unknown bytes hashing to h, usage_access = true (Boolean hash 1231) and
      // every other field null, the result is (h*37+1231)*37^12, wrapping on Int overflow.
      result = result * 37 + (usage_access?.hashCode() ?: 0)
      result = result * 37 + (accessibility?.hashCode() ?: 0)
      result = result * 37 + (modify_system_settings?.hashCode() ?: 0)
      result = result * 37 + (draw_over_apps?.hashCode() ?: 0)
      result = result * 37 + (device_admin?.hashCode() ?: 0)
      result = result * 37 + (install_package?.hashCode() ?: 0)
      result = result * 37 + (calendar?.hashCode() ?: 0)
      result = result * 37 + (camera?.hashCode() ?: 0)
      result = result * 37 + (contacts?.hashCode() ?: 0)
      result = result * 37 + (location?.hashCode() ?: 0)
      result = result * 37 + (microphone?.hashCode() ?: 0)
      result = result * 37 + (phone?.hashCode() ?: 0)
      result = result * 37 + (storage?.hashCode() ?: 0)
      // Caching is sound only because every property is a val and the unknown bytes are fixed at
      // construction, so the hash can never go stale.
      super.hashCode = result
    }
    return result
  }

  // Lists only the fields that are set, in tag order. An all-null message prints as
  // AppPermissions{}, and unknown bytes never appear in the text.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (usage_access != null) result += """usage_access=$usage_access"""
    if (accessibility != null) result += """accessibility=$accessibility"""
    if (modify_system_settings != null) result += """modify_system_settings=$modify_system_settings"""
    if (draw_over_apps != null) result += """draw_over_apps=$draw_over_apps"""
    if (device_admin != null) result += """device_admin=$device_admin"""
    if (install_package != null) result += """install_package=$install_package"""
    if (calendar != null) result += """calendar=$calendar"""
    if (camera != null) result += """camera=$camera"""
    if (contacts != null) result += """contacts=$contacts"""
    if (location != null) result += """location=$location"""
    if (microphone != null) result += """microphone=$microphone"""
    if (phone != null) result += """phone=$phone"""
    if (storage != null) result += """storage=$storage"""
    return result.joinToString(prefix = "AppPermissions{", separator = ", ", postfix = "}")
  }

  // Mutable counterpart for assembling a message step by step. Each setter stores its argument and
  // returns the same Builder so calls can be chained, and passing null clears a field. Unknown
  // bytes added through the base class's addUnknownFields are attached by buildUnknownFields in
  // build.
  class Builder : Message.Builder<AppPermissions, Builder>() {
    /**
     * These public fields mirror the message properties and can be assigned directly from Java or
     * Kotlin instead of through the chaining setters. All of them start as null, meaning unset.
     */
    @JvmField
    var usage_access: Boolean? = null

    @JvmField
    var accessibility: Boolean? = null

    @JvmField
    var modify_system_settings: Boolean? = null

    @JvmField
    var draw_over_apps: Boolean? = null

    @JvmField
    var device_admin: Boolean? = null

    @JvmField
    var install_package: Boolean? = null

    @JvmField
    var calendar: Boolean? = null

    @JvmField
    var camera: Boolean? = null

    @JvmField
    var contacts: Boolean? = null

    @JvmField
    var location: Boolean? = null

    @JvmField
    var microphone: Boolean? = null

    @JvmField
    var phone: Boolean? = null

    @JvmField
    var storage: Boolean? = null

    fun usage_access(usage_access: Boolean?): Builder {
      this.usage_access = usage_access
      return this
    }

    fun accessibility(accessibility: Boolean?): Builder {
      this.accessibility = accessibility
      return this
    }

    fun modify_system_settings(modify_system_settings: Boolean?): Builder {
      this.modify_system_settings = modify_system_settings
      return this
    }

    fun draw_over_apps(draw_over_apps: Boolean?): Builder {
      this.draw_over_apps = draw_over_apps
      return this
    }

    fun device_admin(device_admin: Boolean?): Builder {
      this.device_admin = device_admin
      return this
    }

    fun install_package(install_package: Boolean?): Builder {
      this.install_package = install_package
      return this
    }

    fun calendar(calendar: Boolean?): Builder {
      this.calendar = calendar
      return this
    }

    fun camera(camera: Boolean?): Builder {
      this.camera = camera
      return this
    }

    fun contacts(contacts: Boolean?): Builder {
      this.contacts = contacts
      return this
    }

    fun location(location: Boolean?): Builder {
      this.location = location
      return this
    }

    fun microphone(microphone: Boolean?): Builder {
      this.microphone = microphone
      return this
    }

    fun phone(phone: Boolean?): Builder {
      this.phone = phone
      return this
    }

    fun storage(storage: Boolean?): Builder {
      this.storage = storage
      return this
    }

    /**
     * Creates a new immutable message from the builder's current values on each call. Later setter
     * calls change only the builder and do not affect messages already built.
     */
    override fun build(): AppPermissions = AppPermissions(
        usage_access = usage_access,
        accessibility = accessibility,
        modify_system_settings = modify_system_settings,
        draw_over_apps = draw_over_apps,
        device_admin = device_admin,
        install_package = install_package,
        calendar = calendar,
        camera = camera,
        contacts = contacts,
        location = location,
        microphone = microphone,
        phone = phone,
        storage = storage,
        unknownFields = buildUnknownFields()
    )
  }

  companion object {
    /**
     * Single shared codec for this type. The type URL and PROTO_2 syntax describe the message to
     * the Wire runtime. LENGTH_DELIMITED is the encoding used when this message is written as a
     * field of another message.
     */
    @JvmField
    val ADAPTER : ProtoAdapter<AppPermissions> = object : ProtoAdapter<AppPermissions>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppPermissions::class, 
      "type.googleapis.com/com.avast.analytics.proto.blob.burger.AppPermissions", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must agree exactly with what encode writes, since writers use this value to size length
      // prefixes. A null field adds 0, and each set field adds one tag byte plus one value byte
      // because every tag here is below 16. For example, usage_access = true and camera = false
      // with no unknown bytes gives 4.
      override fun encodedSize(value: AppPermissions): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.usage_access)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.accessibility)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.modify_system_settings)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.draw_over_apps)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.device_admin)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.install_package)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.calendar)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.camera)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.contacts)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.location)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.microphone)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.phone)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(13, value.storage)
        return size
      }

      // Writes the known fields in ascending tag order, and encodeWithTag writes nothing for a
      // null value. The unknown bytes are appended verbatim after them, so unrecognized fields
      // survive re-encoding but end up after the known ones regardless of where they first
      // appeared.
      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, value: AppPermissions) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.usage_access)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.accessibility)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.modify_system_settings)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.draw_over_apps)
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.device_admin)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.install_package)
        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.calendar)
        ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.camera)
        ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.contacts)
        ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.location)
        ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.microphone)
        ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.phone)
        ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.storage)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): AppPermissions {
        // Every local starts at null so that a tag absent from the input leaves its field unset
        // rather than reading as false.
        var usage_access: Boolean? = null
        var accessibility: Boolean? = null
        var modify_system_settings: Boolean? = null
        var draw_over_apps: Boolean? = null
        var device_admin: Boolean? = null
        var install_package: Boolean? = null
        var calendar: Boolean? = null
        var camera: Boolean? = null
        var contacts: Boolean? = null
        var location: Boolean? = null
        var microphone: Boolean? = null
        var phone: Boolean? = null
        var storage: Boolean? = null
        // forEachTag reads tags until the end of this message and returns the bytes collected by
        // readUnknownField for any tag outside 1 to 13. A known tag that occurs more than once
        // simply overwrites the earlier value, so the last occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each branch decodes a varint boolean and assigns it to the matching local. These
            // numbers must stay in step with the WireField tags and with the tags used in encode
            // and encodedSize.
            1 -> usage_access = ProtoAdapter.BOOL.decode(reader)
            2 -> accessibility = ProtoAdapter.BOOL.decode(reader)
            3 -> modify_system_settings = ProtoAdapter.BOOL.decode(reader)
            4 -> draw_over_apps = ProtoAdapter.BOOL.decode(reader)
            5 -> device_admin = ProtoAdapter.BOOL.decode(reader)
            6 -> install_package = ProtoAdapter.BOOL.decode(reader)
            7 -> calendar = ProtoAdapter.BOOL.decode(reader)
            8 -> camera = ProtoAdapter.BOOL.decode(reader)
            9 -> contacts = ProtoAdapter.BOOL.decode(reader)
            10 -> location = ProtoAdapter.BOOL.decode(reader)
            11 -> microphone = ProtoAdapter.BOOL.decode(reader)
            12 -> phone = ProtoAdapter.BOOL.decode(reader)
            13 -> storage = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Builds the result through the constructor rather than the Builder, passing the collected
        // unknown bytes along so they can be re-emitted later by encode.
        return AppPermissions(
          usage_access = usage_access,
          accessibility = accessibility,
          modify_system_settings = modify_system_settings,
          draw_over_apps = draw_over_apps,
          device_admin = device_admin,
          install_package = install_package,
          calendar = calendar,
          camera = camera,
          contacts = contacts,
          location = location,
          microphone = microphone,
          phone = phone,
          storage = storage,
          unknownFields = unknownFields
        )
      }

      // Keeps every known field unchanged, since none of the booleans is marked for redaction, and
      // drops only the unknown bytes. The redacted copy can therefore still differ from the
      // original under equals.
      override fun redact(value: AppPermissions): AppPermissions = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
