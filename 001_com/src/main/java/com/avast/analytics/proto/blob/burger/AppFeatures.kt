/*
 * Holds up to ten optional nested AppFeature records, each under its own protobuf tag, and
 * converts them to and from the proto2 wire format through the shared ADAPTER. Instances cannot be
 * changed after construction. Changes go through copy, which returns a new instance, or through
 * newBuilder, which hands the current values to a mutable Builder whose build call produces a
 * fresh message. The adapter's encodedSize and encode walk the same tags in the same order, while
 * decode accepts tags in any order and keeps bytes for tags it does not know in unknownFields, so
 * a decode-then-encode round trip keeps them. equals, hashCode, toString, copy and redact each
 * list all ten fields, so a field added to one must be added to all.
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

/**
 * Every field defaults to null, meaning absent on the wire. No field uses tag 8, so any tag-8 data
 * read by decode lands in unknownFields instead of a named field.
 */
class AppFeatures(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val charging_screen: AppFeature? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val app_locking: AppFeature? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val data_usage: AppFeature? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val antitheft: AppFeature? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val photo_vault: AppFeature? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val call_blocker: AppFeature? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val firewall: AppFeature? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val account_login: AppFeature? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val app_insights: AppFeature? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeature#ADAPTER"
  )
  @JvmField
  val hack_alerts: AppFeature? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AppFeatures, AppFeatures.Builder>(ADAPTER, unknownFields) {
  // Copies field references, not deep copies of the AppFeature values, into a new Builder; editing
  // the builder afterwards never changes this message.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.charging_screen = charging_screen
    builder.app_locking = app_locking
    builder.data_usage = data_usage
    builder.antitheft = antitheft
    builder.photo_vault = photo_vault
    builder.call_blocker = call_blocker
    builder.firewall = firewall
    builder.account_login = account_login
    builder.app_insights = app_insights
    builder.hack_alerts = hack_alerts
    // Carries the retained unknown bytes over, so build() on this builder yields a message that
    // still re-encodes them.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppFeatures) return false
    // unknownFields are compared too, so two messages with identical known fields but different
    // retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (charging_screen != other.charging_screen) return false
    if (app_locking != other.app_locking) return false
    if (data_usage != other.data_usage) return false
    if (antitheft != other.antitheft) return false
    if (photo_vault != other.photo_vault) return false
    if (call_blocker != other.call_blocker) return false
    if (firewall != other.firewall) return false
    if (account_login != other.account_login) return false
    if (app_insights != other.app_insights) return false
    if (hack_alerts != other.hack_alerts) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result inside the message, and 0 means not yet computed, so a hash
    // that really works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; for
      // example, a start of 1 and a charging_screen hash of 2 give 1*37+2 = 39. Int overflow
      // simply wraps around.
      result = result * 37 + (charging_screen?.hashCode() ?: 0)
      result = result * 37 + (app_locking?.hashCode() ?: 0)
      result = result * 37 + (data_usage?.hashCode() ?: 0)
      result = result * 37 + (antitheft?.hashCode() ?: 0)
      result = result * 37 + (photo_vault?.hashCode() ?: 0)
      result = result * 37 + (call_blocker?.hashCode() ?: 0)
      result = result * 37 + (firewall?.hashCode() ?: 0)
      result = result * 37 + (account_login?.hashCode() ?: 0)
      result = result * 37 + (app_insights?.hashCode() ?: 0)
      result = result * 37 + (hack_alerts?.hashCode() ?: 0)
      // Caching relies on every field of this message being a val, so the inputs to the hash
      // cannot change after construction.
      super.hashCode = result
    }
    return result
  }

  // Lists only non-null fields, in tag order, and never prints unknownFields; a message with every
  // field absent prints as AppFeatures{}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (charging_screen != null) result += """charging_screen=$charging_screen"""
    if (app_locking != null) result += """app_locking=$app_locking"""
    if (data_usage != null) result += """data_usage=$data_usage"""
    if (antitheft != null) result += """antitheft=$antitheft"""
    if (photo_vault != null) result += """photo_vault=$photo_vault"""
    if (call_blocker != null) result += """call_blocker=$call_blocker"""
    if (firewall != null) result += """firewall=$firewall"""
    if (account_login != null) result += """account_login=$account_login"""
    if (app_insights != null) result += """app_insights=$app_insights"""
    if (hack_alerts != null) result += """hack_alerts=$hack_alerts"""
    return result.joinToString(prefix = "AppFeatures{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(firewall = x) returns a new message that
  // differs only in firewall and shares the other references.
  fun copy(
    charging_screen: AppFeature? = this.charging_screen,
    app_locking: AppFeature? = this.app_locking,
    data_usage: AppFeature? = this.data_usage,
    antitheft: AppFeature? = this.antitheft,
    photo_vault: AppFeature? = this.photo_vault,
    call_blocker: AppFeature? = this.call_blocker,
    firewall: AppFeature? = this.firewall,
    account_login: AppFeature? = this.account_login,
    app_insights: AppFeature? = this.app_insights,
    hack_alerts: AppFeature? = this.hack_alerts,
    unknownFields: ByteString = this.unknownFields
  ): AppFeatures = AppFeatures(charging_screen, app_locking, data_usage, antitheft, photo_vault,
      call_blocker, firewall, account_login, app_insights, hack_alerts, unknownFields)

  // Mutable counterpart filled by newBuilder or by hand. Each setter returns the builder itself so
  // calls can be chained, and passing null clears that field.
  class Builder : Message.Builder<AppFeatures, Builder>() {
    @JvmField
    var charging_screen: AppFeature? = null

    @JvmField
    var app_locking: AppFeature? = null

    @JvmField
    var data_usage: AppFeature? = null

    @JvmField
    var antitheft: AppFeature? = null

    @JvmField
    var photo_vault: AppFeature? = null

    @JvmField
    var call_blocker: AppFeature? = null

    @JvmField
    var firewall: AppFeature? = null

    @JvmField
    var account_login: AppFeature? = null

    @JvmField
    var app_insights: AppFeature? = null

    @JvmField
    var hack_alerts: AppFeature? = null

    fun charging_screen(charging_screen: AppFeature?): Builder {
      this.charging_screen = charging_screen
      return this
    }

    fun app_locking(app_locking: AppFeature?): Builder {
      this.app_locking = app_locking
      return this
    }

    fun data_usage(data_usage: AppFeature?): Builder {
      this.data_usage = data_usage
      return this
    }

    fun antitheft(antitheft: AppFeature?): Builder {
      this.antitheft = antitheft
      return this
    }

    fun photo_vault(photo_vault: AppFeature?): Builder {
      this.photo_vault = photo_vault
      return this
    }

    fun call_blocker(call_blocker: AppFeature?): Builder {
      this.call_blocker = call_blocker
      return this
    }

    fun firewall(firewall: AppFeature?): Builder {
      this.firewall = firewall
      return this
    }

    fun account_login(account_login: AppFeature?): Builder {
      this.account_login = account_login
      return this
    }

    fun app_insights(app_insights: AppFeature?): Builder {
      this.app_insights = app_insights
      return this
    }

    fun hack_alerts(hack_alerts: AppFeature?): Builder {
      this.hack_alerts = hack_alerts
      return this
    }

    // buildUnknownFields() turns whatever was passed to addUnknownFields into the ByteString the
    // new message keeps.
    override fun build(): AppFeatures = AppFeatures(
      charging_screen = charging_screen,
      app_locking = app_locking,
      data_usage = data_usage,
      antitheft = antitheft,
      photo_vault = photo_vault,
      call_blocker = call_blocker,
      firewall = firewall,
      account_login = account_login,
      app_insights = app_insights,
      hack_alerts = hack_alerts,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    /**
     * LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed byte block;
     * the string is the type URL that identifies this message type when it is packed into an Any.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<AppFeatures> = object : ProtoAdapter<AppFeatures>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppFeatures::class, 
      "type.googleapis.com/com.avast.analytics.proto.blob.burger.AppFeatures",
      Syntax.PROTO_2, 
      null
    ) {
      // Must equal the byte count encode writes. Each null field contributes 0, and the retained
      // unknown bytes are added at the end, matching encode's final writeBytes.
      override fun encodedSize(value: AppFeatures): Int = AppFeature.ADAPTER.encodedSizeWithTag(1,
          value.charging_screen) + AppFeature.ADAPTER.encodedSizeWithTag(2, value.app_locking) +
          AppFeature.ADAPTER.encodedSizeWithTag(3, value.data_usage) +
          AppFeature.ADAPTER.encodedSizeWithTag(4, value.antitheft) +
          AppFeature.ADAPTER.encodedSizeWithTag(5, value.photo_vault) +
          AppFeature.ADAPTER.encodedSizeWithTag(6, value.call_blocker) +
          AppFeature.ADAPTER.encodedSizeWithTag(7, value.firewall) +
          AppFeature.ADAPTER.encodedSizeWithTag(9, value.account_login) +
          AppFeature.ADAPTER.encodedSizeWithTag(10, value.app_insights) +
          AppFeature.ADAPTER.encodedSizeWithTag(11, value.hack_alerts) + value.unknownFields.size

      // Fields are written in ascending tag order; encodeWithTag writes nothing for a null value,
      // so absent fields cost no bytes.
      override fun encode(writer: ProtoWriter, value: AppFeatures) {
        AppFeature.ADAPTER.encodeWithTag(writer, 1, value.charging_screen)
        AppFeature.ADAPTER.encodeWithTag(writer, 2, value.app_locking)
        AppFeature.ADAPTER.encodeWithTag(writer, 3, value.data_usage)
        AppFeature.ADAPTER.encodeWithTag(writer, 4, value.antitheft)
        AppFeature.ADAPTER.encodeWithTag(writer, 5, value.photo_vault)
        AppFeature.ADAPTER.encodeWithTag(writer, 6, value.call_blocker)
        AppFeature.ADAPTER.encodeWithTag(writer, 7, value.firewall)
        AppFeature.ADAPTER.encodeWithTag(writer, 9, value.account_login)
        AppFeature.ADAPTER.encodeWithTag(writer, 10, value.app_insights)
        AppFeature.ADAPTER.encodeWithTag(writer, 11, value.hack_alerts)
        // The unknown bytes kept by decode are written back raw, after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): AppFeatures {
        var charging_screen: AppFeature? = null
        var app_locking: AppFeature? = null
        var data_usage: AppFeature? = null
        var antitheft: AppFeature? = null
        var photo_vault: AppFeature? = null
        var call_blocker: AppFeature? = null
        var firewall: AppFeature? = null
        var account_login: AppFeature? = null
        var app_insights: AppFeature? = null
        var hack_alerts: AppFeature? = null
        // forEachTag visits each field of the input in order and returns the bytes gathered by
        // readUnknownField as a ByteString, which becomes the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the same tag appears more than once, the later value simply replaces the earlier
            // one here.
            1 -> charging_screen = AppFeature.ADAPTER.decode(reader)
            2 -> app_locking = AppFeature.ADAPTER.decode(reader)
            3 -> data_usage = AppFeature.ADAPTER.decode(reader)
            4 -> antitheft = AppFeature.ADAPTER.decode(reader)
            5 -> photo_vault = AppFeature.ADAPTER.decode(reader)
            6 -> call_blocker = AppFeature.ADAPTER.decode(reader)
            7 -> firewall = AppFeature.ADAPTER.decode(reader)
            9 -> account_login = AppFeature.ADAPTER.decode(reader)
            10 -> app_insights = AppFeature.ADAPTER.decode(reader)
            11 -> hack_alerts = AppFeature.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The message is built only after the whole input has been read, so a decode that throws
        // midway returns no partial message.
        return AppFeatures(
          charging_screen = charging_screen,
          app_locking = app_locking,
          data_usage = data_usage,
          antitheft = antitheft,
          photo_vault = photo_vault,
          call_blocker = call_blocker,
          firewall = firewall,
          account_login = account_login,
          app_insights = app_insights,
          hack_alerts = hack_alerts,
          unknownFields = unknownFields
        )
      }

      // Runs AppFeature's redact on each present field, leaves null fields null, and empties
      // unknownFields, so no retained raw bytes survive redaction.
      override fun redact(value: AppFeatures): AppFeatures = value.copy(
        charging_screen = value.charging_screen?.let(AppFeature.ADAPTER::redact),
        app_locking = value.app_locking?.let(AppFeature.ADAPTER::redact),
        data_usage = value.data_usage?.let(AppFeature.ADAPTER::redact),
        antitheft = value.antitheft?.let(AppFeature.ADAPTER::redact),
        photo_vault = value.photo_vault?.let(AppFeature.ADAPTER::redact),
        call_blocker = value.call_blocker?.let(AppFeature.ADAPTER::redact),
        firewall = value.firewall?.let(AppFeature.ADAPTER::redact),
        account_login = value.account_login?.let(AppFeature.ADAPTER::redact),
        app_insights = value.app_insights?.let(AppFeature.ADAPTER::redact),
        hack_alerts = value.hack_alerts?.let(AppFeature.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed version id for Java serialization of this class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
