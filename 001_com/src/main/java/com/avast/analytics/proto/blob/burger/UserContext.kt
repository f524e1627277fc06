/*
 * Holds a context record made of seven optional nested messages, under tags 1 to 7, plus any
 * unrecognized tags kept as raw bytes in unknownFields. Instances are immutable. Builder gathers
 * field values and build() makes an instance, while newBuilder() and copy() go the other way from
 * an existing instance. The companion ADAPTER sizes, writes, reads and redacts the record by
 * passing each field to that nested type's own ADAPTER. The builder and ADAPTER.decode both end by
 * calling the primary constructor.
 */
package com.avast.analytics.proto.blob.burger

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * User context
 */
public class UserContext(
  /**
   * Charging status
   */
  @field:WireField(
    tag = 1,
    adapter = "com.avast.analytics.proto.blob.burger.Charging#ADAPTER"
  )
  public val charging: Charging? = null,
  /**
   * Information about other Avast apps on the device
   */
  @field:WireField(
    tag = 2,
    adapter = "com.avast.analytics.proto.blob.burger.OtherAvastApps#ADAPTER"
  )
  public val avast_apps: OtherAvastApps? = null,
  /**
   * Application features
   */
  @field:WireField(
    tag = 3,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeatures#ADAPTER"
  )
  public val features: AppFeatures? = null,
  /**
   * Application notifications
   */
  @field:WireField(
    tag = 4,
    adapter = "com.avast.analytics.proto.blob.burger.AppNotifications#ADAPTER"
  )
  public val notifications: AppNotifications? = null,
  /**
   * Application permissions
   */
  @field:WireField(
    tag = 5,
    adapter = "com.avast.analytics.proto.blob.burger.AppPermissions#ADAPTER"
  )
  public val permissions: AppPermissions? = null,
  /**
   * Application settings
   */
  @field:WireField(
    tag = 6,
    adapter = "com.avast.analytics.proto.blob.burger.AppSettings#ADAPTER"
  )
  public val settings: AppSettings? = null,
  /**
   * Application state
   */
  @field:WireField(
    tag = 7,
    adapter = "com.avast.analytics.proto.blob.burger.AppState#ADAPTER"
  )
  public val app_state: AppState? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserContext, UserContext.Builder>(ADAPTER, unknownFields) {
  /**
   * Transfers all seven fields and the unknown bytes, so calling build() on an untouched builder
   * gives an instance equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.charging = charging
    builder.avast_apps = avast_apps
    builder.features = features
    builder.notifications = notifications
    builder.permissions = permissions
    builder.settings = settings
    builder.app_state = app_state
    // Without this step, tags that a decoded message did not recognize would be lost when it is
    // rebuilt through the builder.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Each argument left out keeps its current value, and passing null explicitly clears that field.
   * A new instance is returned and this one is left as it was.
   */
  public fun copy(
    charging: Charging? = this.charging,
    avast_apps: OtherAvastApps? = this.avast_apps,
    features: AppFeatures? = this.features,
    notifications: AppNotifications? = this.notifications,
    permissions: AppPermissions? = this.permissions,
    settings: AppSettings? = this.settings,
    app_state: AppState? = this.app_state,
    unknownFields: ByteString = this.unknownFields
  ): UserContext = UserContext(charging, avast_apps, features, notifications, permissions,
      settings, app_state, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserContext) return false
    // Unknown bytes count toward equality, so two records with the same known fields but different
    // unrecognized tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (charging != other.charging) return false
    if (avast_apps != other.avast_apps) return false
    if (features != other.features) return false
    if (notifications != other.notifications) return false
    if (permissions != other.permissions) return false
    if (settings != other.settings) return false
    if (app_state != other.app_state) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode here is the cache field inherited from Message, and zero means not yet computed.
    // Each step multiplies by 37 and adds the field's hash, or 0 for null. For example, with an
    // unknown-bytes hash of 1 and a charging hash of 2, the first two steps give 1*37+2 = 39.
    var result = hashCode
    // If the finished total is itself zero, it is stored as zero, so the value is recomputed on
    // every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (charging?.hashCode() ?: 0)
      result = result * 37 + (avast_apps?.hashCode() ?: 0)
      result = result * 37 + (features?.hashCode() ?: 0)
      result = result * 37 + (notifications?.hashCode() ?: 0)
      result = result * 37 + (permissions?.hashCode() ?: 0)
      result = result * 37 + (settings?.hashCode() ?: 0)
      result = result * 37 + (app_state?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Only non-null fields are listed and unknownFields is never shown. A record with every field
    // null prints as UserContext{}.
    val result = mutableListOf<String>()
    if (charging != null) result += """charging=$charging"""
    if (avast_apps != null) result += """avast_apps=$avast_apps"""
    if (features != null) result += """features=$features"""
    if (notifications != null) result += """notifications=$notifications"""
    if (permissions != null) result += """permissions=$permissions"""
    if (settings != null) result += """settings=$settings"""
    if (app_state != null) result += """app_state=$app_state"""
    return result.joinToString(prefix = "UserContext{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<UserContext, Builder>() {
    @JvmField
    public var charging: Charging? = null

    @JvmField
    public var avast_apps: OtherAvastApps? = null

    @JvmField
    public var features: AppFeatures? = null

    @JvmField
    public var notifications: AppNotifications? = null

    @JvmField
    public var permissions: AppPermissions? = null

    @JvmField
    public var settings: AppSettings? = null

    @JvmField
    public var app_state: AppState? = null

    /**
     * Charging status
     */
    public fun charging(charging: Charging?): Builder {
      this.charging = charging
      return this
    }

    /**
     * Information about other Avast apps on the device
     */
    public fun avast_apps(avast_apps: OtherAvastApps?): Builder {
      this.avast_apps = avast_apps
      return this
    }

    /**
     * Application features
     */
    public fun features(features: AppFeatures?): Builder {
      this.features = features
      return this
    }

    /**
     * Application notifications
     */
    public fun notifications(notifications: AppNotifications?): Builder {
      this.notifications = notifications
      return this
    }

    /**
     * Application permissions
     */
    public fun permissions(permissions: AppPermissions?): Builder {
      this.permissions = permissions
      return this
    }

    /**
     * Application settings
     */
    public fun settings(settings: AppSettings?): Builder {
      this.settings = settings
      return this
    }

    /**
     * Application state
     */
    public fun app_state(app_state: AppState?): Builder {
      this.app_state = app_state
      return this
    }

    /**
     * buildUnknownFields() supplies whatever unknown bytes were added through addUnknownFields, as
     * newBuilder does, or an empty value if none were added.
     */
    public override fun build(): UserContext = UserContext(charging, avast_apps, features,
        notifications, permissions, settings, app_state, buildUnknownFields())
  }

  public companion object {
    /**
     * Encodes the record as a length-delimited proto2 message. Its encodedSize must match exactly
     * what encode writes, because the enclosing writer relies on that size as the length prefix.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<UserContext> = object : ProtoAdapter<UserContext>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserContext::class, 
      "type.googleapis.com/com.avast.analytics.proto.blob.burger.UserContext", 
      Syntax.PROTO_2, 
      null
    ) {
      public override fun encodedSize(`value`: UserContext): Int {
        // The total starts from the raw unknown bytes. Each nested adapter then adds its tag,
        // length prefix and body, and a null field adds nothing.
        var size = value.unknownFields.size
        size += Charging.ADAPTER.encodedSizeWithTag(1, value.charging)
        size += OtherAvastApps.ADAPTER.encodedSizeWithTag(2, value.avast_apps)
        size += AppFeatures.ADAPTER.encodedSizeWithTag(3, value.features)
        size += AppNotifications.ADAPTER.encodedSizeWithTag(4, value.notifications)
        size += AppPermissions.ADAPTER.encodedSizeWithTag(5, value.permissions)
        size += AppSettings.ADAPTER.encodedSizeWithTag(6, value.settings)
        size += AppState.ADAPTER.encodedSizeWithTag(7, value.app_state)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: UserContext) {
        // Known fields go out in ascending tag order and null ones are skipped. The unknown bytes
        // are appended last, so after a decode and re-encode, unrecognized tags end up after the
        // known ones even if they came first in the input.
        Charging.ADAPTER.encodeWithTag(writer, 1, value.charging)
        OtherAvastApps.ADAPTER.encodeWithTag(writer, 2, value.avast_apps)
        AppFeatures.ADAPTER.encodeWithTag(writer, 3, value.features)
        AppNotifications.ADAPTER.encodeWithTag(writer, 4, value.notifications)
        AppPermissions.ADAPTER.encodeWithTag(writer, 5, value.permissions)
        AppSettings.ADAPTER.encodeWithTag(writer, 6, value.settings)
        AppState.ADAPTER.encodeWithTag(writer, 7, value.app_state)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): UserContext {
        var charging: Charging? = null
        var avast_apps: OtherAvastApps? = null
        var features: AppFeatures? = null
        var notifications: AppNotifications? = null
        var permissions: AppPermissions? = null
        var settings: AppSettings? = null
        var app_state: AppState? = null
        // forEachTag calls the block once per tag in the input. It returns the bytes gathered by
        // readUnknownField for tags outside 1 to 7, which keeps data from newer schemas instead of
        // dropping it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, each later occurrence replaces the earlier value,
            // so the last one wins.
            1 -> charging = Charging.ADAPTER.decode(reader)
            2 -> avast_apps = OtherAvastApps.ADAPTER.decode(reader)
            3 -> features = AppFeatures.ADAPTER.decode(reader)
            4 -> notifications = AppNotifications.ADAPTER.decode(reader)
            5 -> permissions = AppPermissions.ADAPTER.decode(reader)
            6 -> settings = AppSettings.ADAPTER.decode(reader)
            7 -> app_state = AppState.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Any field whose tag never appeared in the input stays null.
        return UserContext(
          charging = charging,
          avast_apps = avast_apps,
          features = features,
          notifications = notifications,
          permissions = permissions,
          settings = settings,
          app_state = app_state,
          unknownFields = unknownFields
        )
      }

      // Each non-null nested message goes through its own adapter's redact, and null fields stay
      // null. The unknown bytes are replaced with empty ones, because their contents cannot be
      // inspected to decide what to strip.
      public override fun redact(`value`: UserContext): UserContext = value.copy(
        charging = value.charging?.let(Charging.ADAPTER::redact),
        avast_apps = value.avast_apps?.let(OtherAvastApps.ADAPTER::redact),
        features = value.features?.let(AppFeatures.ADAPTER::redact),
        notifications = value.notifications?.let(AppNotifications.ADAPTER::redact),
        permissions = value.permissions?.let(AppPermissions.ADAPTER::redact),
        settings = value.settings?.let(AppSettings.ADAPTER::redact),
        app_state = value.app_state?.let(AppState.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Version identifier for Java serialization, fixed at zero.
     */
    private const val serialVersionUID: Long = 0L
  }
}
