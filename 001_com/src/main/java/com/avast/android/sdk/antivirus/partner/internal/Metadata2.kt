/*
 * Models a protobuf message and its two nested messages with Wire: the outer value may carry an
 * Apk part (a byte key and a scan type) and a ScanInfo part (request type, provider and trigger
 * enums). Each message class is immutable, offers a builder through newBuilder and build, and
 * keeps fields it cannot interpret as raw unknownFields bytes so they survive a decode and
 * re-encode. The companion ADAPTER of each type does the wire work: the outer adapter frames Apk
 * under tag 2 and ScanInfo under tag 4 and delegates to the nested adapters, which delegate to the
 * enum adapters. equals, hashCode and toString cover the same fields, so values decoded from
 * identical bytes compare equal.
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

/**
 * Both parts are optional and default to null, meaning the field is absent; the Message base
 * receives ADAPTER, so encoding and sizing go through MetadataAdapter below.
 */
class Metadata2(
    val apk: Apk? = null,
    val scanInfo: ScanInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Metadata2, Metadata2.ScanSettingsBuilder>(ADAPTER, unknownFields) {
    /**
     * Copies the current values, including the raw unknown bytes, into a fresh builder so a caller
     * can change one field and build a new instance while this one stays untouched.
     */
    override fun newBuilder(): ScanSettingsBuilder {
        val builder = ScanSettingsBuilder()
        builder.apk = apk
        builder.scanInfo = scanInfo
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Identity is checked first as a shortcut; otherwise values are equal only when the unknown
     * bytes and both nested messages match, so a value that kept an unrecognised field differs
     * from one that did not.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Metadata2) return false
        return unknownFields == other.unknownFields
                && apk == other.apk
                && scanInfo == other.scanInfo
    }

    /**
     * The result is cached in the base class field, with 0 meaning not yet computed. Example:
     * unknown bytes hashing to 1, apk hashing to 2 and no scanInfo give (1 * 37 + 2) * 37 + 0 =
     * 1443, stored for later calls. A combination that truly hashes to 0 is recomputed on every
     * call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (apk?.hashCode() ?: 0)
            result = result * 37 + (scanInfo?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Lists only the fields that are set, so a value with neither part prints as Metadata{};
     * unknown bytes are never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (apk != null) result += """apk=$apk"""
        if (scanInfo != null) result += """scan_info=$scanInfo"""
        return result.joinToString(
            prefix= "Metadata{", 
            separator= ", ", 
            postfix= "}"
        )
    }

    /**
     * Mutable counterpart used by newBuilder; fields start null, and build snapshots them together
     * with the unknown bytes gathered through the base builder.
     */
    class ScanSettingsBuilder : Message.Builder<Metadata2, ScanSettingsBuilder>() {
        var apk: Apk? = null

        var scanInfo: ScanInfo? = null

        override fun build(): Metadata2 {
            return Metadata2(
                apk = apk,
                scanInfo = scanInfo,
                unknownFields = buildUnknownFields()
            )
        }
    }
    /**
     * Carries an opaque key as raw bytes and an optional scan type; it is written inside the outer
     * message under tag 2.
     */
    class Apk(
        val sdkKey: ByteString? = null,
        val scanType: ScanType2? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Apk, Apk.ScanOptionsBuilder>(ADAPTER, unknownFields) {
        /**
         * Same copy-out contract as the outer newBuilder: the builder starts from this value's
         * fields and unknown bytes.
         */
        override fun newBuilder(): ScanOptionsBuilder {
            val builder = ScanOptionsBuilder()
            builder.sdkKey = sdkKey
            builder.scanType = scanType
            builder.addUnknownFields(unknownFields)
            return builder
        }

        /**
         * The key is compared by ByteString content, not by reference, together with the scan type
         * and unknown bytes.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Apk) return false
            return unknownFields == other.unknownFields
                    && sdkKey == other.sdkKey
                    && scanType == other.scanType
        }

        /**
         * Cached like the outer hashCode, folding unknown bytes, key and scan type with multiplier
         * 37 in that order; reordering the steps changes the values produced.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (sdkKey?.hashCode() ?: 0)
                result = result * 37 + (scanType?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * The key is printed through ByteString's own toString rather than decoded as text.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (sdkKey != null) result += """sdk_key=$sdkKey"""
            if (scanType != null) result += """scan_type=$scanType"""
            return result.joinToString(
                prefix= "Apk{", 
                separator= ", ", 
                postfix= "}"
            )
        }

        /**
         * Builder for Apk; build passes on the gathered unknown bytes so fields read but not
         * understood are kept.
         */
        class ScanOptionsBuilder : Message.Builder<Apk, ScanOptionsBuilder>() {
            var sdkKey: ByteString? = null

            var scanType: ScanType2? = null

            override fun build(): Apk {
                return Apk(
                    sdkKey = sdkKey,
                    scanType = scanType,
                    unknownFields = buildUnknownFields()
                )
            }
        }
        /**
         * Numbers 0 to 4 are the wire values; UNSPECIFIED also serves as the adapter's identity
         * value.
         */
        enum class ScanType2(
            override val value: Int
        ) : WireEnum {
            UNSPECIFIED(0),
            SCAN_ON_INSTALL(1),
            SCAN_ON_DEMAND(2),
            SCAN_ON_DEMAND_MULTI(3),
            SCAN_ON_VERIFY(4),
            ;

            /**
             * Maps a decoded integer back to a constant via fromValue; when that returns null the
             * base EnumAdapter raises EnumConstantNotFoundException, which the message decoders
             * catch.
             */
            class ScanTypeAdapter : EnumAdapter<ScanType2>(ScanType2::class, Syntax.PROTO_2, ScanType2.UNSPECIFIED) {
                override fun fromValue(value: Int): ScanType2? = ScanType2.fromValue(value)
            }

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<ScanType2> = ScanTypeAdapter()

                /**
                 * Returns null for any number outside 0..4, for example 7, rather than throwing,
                 * leaving the decision to the caller.
                 */
                fun fromValue(value: Int): ScanType2? = when (value) {
                    0 -> UNSPECIFIED
                    1 -> SCAN_ON_INSTALL
                    2 -> SCAN_ON_DEMAND
                    3 -> SCAN_ON_DEMAND_MULTI
                    4 -> SCAN_ON_VERIFY
                    else -> null
                }
            }
        }

        /**
         * Writes and reads Apk as a length-delimited message under its type URL, using proto2
         * rules where unset fields are simply not written.
         */
        class ApkAdapter : ProtoAdapter<Apk>(
    FieldEncoding.LENGTH_DELIMITED, 
    Apk::class, 
    "type.googleapis.com/filerep.proxy.file.Metadata.Apk", 
    Syntax.PROTO_2, 
    null
  ) {
    /**
     * Sums the bytes each set field would take plus the kept unknown bytes. Example: a 16-byte key
     * costs 1 tag byte, 1 length byte and 16 data bytes, 18 in all, and SCAN_ON_DEMAND costs 1 tag
     * byte and 1 varint byte, giving 20 before unknown bytes; a null field adds nothing.
     */
    override fun encodedSize(value: Apk): Int {
      var size = value.unknownFields.size
      size += BYTES.encodedSizeWithTag(4, value.sdkKey)
      size += ScanType2.ADAPTER.encodedSizeWithTag(5, value.scanType)
      return size
    }

    /**
     * Must write exactly what encodedSize counted: known fields in tag order, then the unknown
     * bytes verbatim at the end.
     */
    override fun encode(writer: ProtoWriter, value: Apk) {
      BYTES.encodeWithTag(writer, 4, value.sdkKey)
      ScanType2.ADAPTER.encodeWithTag(writer, 5, value.scanType)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Reads tags until the message ends; forEachTag returns whatever readUnknownField and
     * addUnknownField recorded as the unknown bytes. If a tag repeats, the later value replaces
     * the earlier one.
     */
    override fun decode(reader: ProtoReader): Apk {
      var sdkKey: ByteString? = null
      var scanType: ScanType2? = null
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          4 -> sdkKey = BYTES.decode(reader)
          // A scan type number with no constant, such as 9, is not dropped: it is stored back as a
          // varint under tag 5 so re-encoding reproduces it, while scanType stays null.
          5 -> try {
            scanType = ScanType2.ADAPTER.decode(reader)
          } catch (e: EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          else -> reader.readUnknownField(tag)
        }
      }
      return Apk(
        sdkKey = sdkKey,
        scanType = scanType,
        unknownFields = unknownFields
      )
    }

    /**
     * No field here is marked redacted, so redaction keeps both fields and only discards the
     * unknown bytes.
     */
    override fun redact(value: Apk): Apk = Apk(
      sdkKey = value.sdkKey,
      scanType = value.scanType,
      unknownFields = ByteString.EMPTY
    )
  }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Apk> = ApkAdapter()
        }
    }
    /**
     * Describes how a scan was requested through three optional enum fields, written inside the
     * outer message under tag 4.
     */
    class ScanInfo(
        val requestType: RequestType? = null,
        val provider: Provider2? = null,
        val trigger: Trigger? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<ScanInfo, ScanInfo.ScanInfoBuilder>(ADAPTER, unknownFields) {
        /**
         * Copies all three enums and the unknown bytes, so building again without edits yields a
         * value equal to this one.
         */
        override fun newBuilder(): ScanInfoBuilder {
            val builder = ScanInfoBuilder()
            builder.requestType = requestType
            builder.provider = provider
            builder.trigger = trigger
            builder.addUnknownFields(unknownFields)
            return builder
        }

        /**
         * All three enums and the unknown bytes must match; enum constants compare by identity, so
         * this is a plain per-field check.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is ScanInfo) return false
            return unknownFields == other.unknownFields
                    && requestType == other.requestType
                    && provider == other.provider
                    && trigger == other.trigger
        }

        /**
         * Cached hash folding unknown bytes, then requestType, provider and trigger with
         * multiplier 37; Kotlin enums keep the identity-based hashCode, so these hashes can differ
         * between process runs and must not be persisted.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (requestType?.hashCode() ?: 0)
                result = result * 37 + (provider?.hashCode() ?: 0)
                result = result * 37 + (trigger?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * Prints fields under their wire names, such as request_type, and omits unset ones.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (requestType != null) result += """request_type=$requestType"""
            if (provider != null) result += """provider=$provider"""
            if (trigger != null) result += """trigger=$trigger"""
            return result.joinToString(
                prefix= "ScanInfo{", 
                separator= ", ", 
                postfix= "}"
            )
        }

        /**
         * Builder for ScanInfo; every field may be left null, and build accepts any combination.
         */
        class ScanInfoBuilder : Message.Builder<ScanInfo, ScanInfoBuilder>() {
            var requestType: RequestType? = null

            var provider: Provider2? = null

            var trigger: Trigger? = null

            override fun build(): ScanInfo {
                return ScanInfo(
                    requestType = requestType,
                    provider = provider,
                    trigger = trigger,
                    unknownFields = buildUnknownFields()
                )
            }
        }
        /**
         * Wire values 0 to 27 with no gaps; TRIGGER_Unknown, value 0, serves as the adapter's
         * identity value.
         */
        enum class Trigger(
            override val value: Int
        ) : WireEnum {
            TRIGGER_Unknown(0),
            TRIGGER_ON_EXEC(1),
            TRIGGER_ON_OPEN(2),
            TRIGGER_ON_WRITE(3),
            TRIGGER_ON_ATTACH(4),
            TRIGGER_ON_EMAIL(5),
            TRIGGER_ON_WEB(6),
            TRIGGER_ON_URL(7),
            TRIGGER_ON_IDS(8),
            TRIGGER_ON_BEHAV(9),
            TRIGGER_ON_EMAIL_POP(10),
            TRIGGER_ON_EMAIL_IMAP(11),
            TRIGGER_ON_EMAIL_SMTP(12),
            TRIGGER_ON_EMAIL_NNTP_IN(13),
            TRIGGER_ON_EMAIL_NNTP_OUT(14),
            TRIGGER_ON_ANTIROOTKIT(15),
            TRIGGER_ON_DRIVER_LOAD(16),
            TRIGGER_ON_AMSI(17),
            TRIGGER_ON_IDP_RTL_DECOMP(18),
            TRIGGER_ON_IDP_WRITE_MEM(19),
            TRIGGER_ON_IDP_DRV_LIST(20),
            TRIGGER_ON_PACKET(21),
            TRIGGER_ON_EXPLOIT(22),
            TRIGGER_ON_DISK_WRITE(23),
            TRIGGER_ON_AMSI_EVAL(24),
            TRIGGER_ON_AMSI_END(25),
            TRIGGER_ON_BROWSER_SCAN(26),
            TRIGGER_ON_DELETE(27),
            ;

            /**
             * Same fallback path as the other enum adapters: an unmapped number surfaces as
             * EnumConstantNotFoundException.
             */
            class TriggerAdapter : EnumAdapter<Trigger>(Trigger::class, Syntax.PROTO_2, Trigger.TRIGGER_Unknown) {
                override fun fromValue(value: Int): Trigger? = Trigger.fromValue(value)
            }

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<Trigger> = TriggerAdapter()

                /**
                 * Any number below 0 or above 27 yields null.
                 */
                fun fromValue(value: Int): Trigger? = when (value) {
                    0 -> TRIGGER_Unknown
                    1 -> TRIGGER_ON_EXEC
                    2 -> TRIGGER_ON_OPEN
                    3 -> TRIGGER_ON_WRITE
                    4 -> TRIGGER_ON_ATTACH
                    5 -> TRIGGER_ON_EMAIL
                    6 -> TRIGGER_ON_WEB
                    7 -> TRIGGER_ON_URL
                    8 -> TRIGGER_ON_IDS
                    9 -> TRIGGER_ON_BEHAV
                    10 -> TRIGGER_ON_EMAIL_POP
                    11 -> TRIGGER_ON_EMAIL_IMAP
                    12 -> TRIGGER_ON_EMAIL_SMTP
                    13 -> TRIGGER_ON_EMAIL_NNTP_IN
                    14 -> TRIGGER_ON_EMAIL_NNTP_OUT
                    15 -> TRIGGER_ON_ANTIROOTKIT
                    16 -> TRIGGER_ON_DRIVER_LOAD
                    17 -> TRIGGER_ON_AMSI
                    18 -> TRIGGER_ON_IDP_RTL_DECOMP
                    19 -> TRIGGER_ON_IDP_WRITE_MEM
                    20 -> TRIGGER_ON_IDP_DRV_LIST
                    21 -> TRIGGER_ON_PACKET
                    22 -> TRIGGER_ON_EXPLOIT
                    23 -> TRIGGER_ON_DISK_WRITE
                    24 -> TRIGGER_ON_AMSI_EVAL
                    25 -> TRIGGER_ON_AMSI_END
                    26 -> TRIGGER_ON_BROWSER_SCAN
                    27 -> TRIGGER_ON_DELETE
                    else -> null
                }
            }
        }
        /**
         * Unlike the other enums this one has gaps, jumping from 12 to 16, 19, 32, 33, 80 and 81,
         * and has no constant for 0.
         */
        enum class Provider2(
            override val value: Int
        ) : WireEnum {
            PROVIDER_JAVASCRIPT(1),
            PROVIDER_MAIL(2),
            PROVIDER_INSTANT_MESSAGING(3),
            PROVIDER_NETWORK(4),
            PROVIDER_PEER_TO_PEER(5),
            PROVIDER_FILESYSTEM(6),
            PROVIDER_WEB(7),
            PROVIDER_ANTISPAM(8),
            PROVIDER_BEHAVIOR(9),
            PROVIDER_IDP(10),
            PROVIDER_RSW(11),
            PROVIDER_PAP(12),
            PROVIDER_EXCHANGE(16),
            PROVIDER_SHAREPOINT(19),
            PROVIDER_SECURE_DNS(32),
            PROVIDER_REMOTE_ACCESS(33),
            PROVIDER_AR(80),
            PROVIDER_ARPOT(81),
            ;

            /**
             * Passes null as the identity value because no constant stands for 0.
             */
            class ProviderAdapter : EnumAdapter<Provider2>(Provider2::class, Syntax.PROTO_2, null) {
                override fun fromValue(value: Int): Provider2? = Provider2.fromValue(value)
            }

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<Provider2> = ProviderAdapter()

                /**
                 * Numbers in the gaps, for example 0 or 13, map to null, so decoding them goes
                 * through the unknown-field path in ScanInfoAdapter.
                 */
                fun fromValue(value: Int): Provider2? = when (value) {
                    1 -> PROVIDER_JAVASCRIPT
                    2 -> PROVIDER_MAIL
                    3 -> PROVIDER_INSTANT_MESSAGING
                    4 -> PROVIDER_NETWORK
                    5 -> PROVIDER_PEER_TO_PEER
                    6 -> PROVIDER_FILESYSTEM
                    7 -> PROVIDER_WEB
                    8 -> PROVIDER_ANTISPAM
                    9 -> PROVIDER_BEHAVIOR
                    10 -> PROVIDER_IDP
                    11 -> PROVIDER_RSW
                    12 -> PROVIDER_PAP
                    16 -> PROVIDER_EXCHANGE
                    19 -> PROVIDER_SHAREPOINT
                    32 -> PROVIDER_SECURE_DNS
                    33 -> PROVIDER_REMOTE_ACCESS
                    80 -> PROVIDER_AR
                    81 -> PROVIDER_ARPOT
                    else -> null
                }
            }
        }
        /**
         * Wire values 0 to 20 in order; REQUEST_TYPE_INVALID, value 0, is the adapter's identity
         * value.
         */
        enum class RequestType(
            override val value: Int
        ) : WireEnum {
            REQUEST_TYPE_INVALID(0),
            REQUEST_TYPE_BATCH_QUERY(1),
            REQUEST_TYPE_ON_SUBMIT(2),
            REQUEST_TYPE_ON_ENGINE_QUERY(3),
            REQUEST_TYPE_ON_DETECTION(4),
            REQUEST_TYPE_ON_INCOMPLETE_FILE(5),
            REQUEST_TYPE_ON_DEMAND(6),
            REQUEST_TYPE_ON_DEMAND_DEEPSCAN(7),
            REQUEST_TYPE_ON_DEMAND_DEEPSCAN_SUSPIC(8),
            REQUEST_TYPE_ON_DOWNLOAD(9),
            REQUEST_TYPE_TOUCH(10),
            REQUEST_TYPE_NONPE_AMSI_BEHAV(11),
            REQUEST_TYPE_NONPE_MACRO(12),
            REQUEST_TYPE_NONPE_SCRIPEXEC(13),
            REQUEST_TYPE_ON_EXEC(14),
            REQUEST_TYPE_ON_EXEC_RUNDL32(15),
            REQUEST_TYPE_ON_EXEC_DEEPSCAN(16),
            REQUEST_TYPE_ON_EXEC_DEEPSCAN_SUSPIC(17),
            REQUEST_TYPE_ON_EXEC_FILENAME(18),
            REQUEST_TYPE_ON_EMAIL(19),
            REQUEST_TYPE_ON_MSI_INSTALL(20),
            ;

            class RequestTypeAdapter : EnumAdapter<RequestType>(RequestType::class, Syntax.PROTO_2, RequestType.REQUEST_TYPE_INVALID) {
                override fun fromValue(value: Int): RequestType? = RequestType.fromValue(value)
            }

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<RequestType> = RequestTypeAdapter()

                /**
                 * Anything below 0 or above 20 yields null.
                 */
                fun fromValue(value: Int): RequestType? = when (value) {
                    0 -> REQUEST_TYPE_INVALID
                    1 -> REQUEST_TYPE_BATCH_QUERY
                    2 -> REQUEST_TYPE_ON_SUBMIT
                    3 -> REQUEST_TYPE_ON_ENGINE_QUERY
                    4 -> REQUEST_TYPE_ON_DETECTION
                    5 -> REQUEST_TYPE_ON_INCOMPLETE_FILE
                    6 -> REQUEST_TYPE_ON_DEMAND
                    7 -> REQUEST_TYPE_ON_DEMAND_DEEPSCAN
                    8 -> REQUEST_TYPE_ON_DEMAND_DEEPSCAN_SUSPIC
                    9 -> REQUEST_TYPE_ON_DOWNLOAD
                    10 -> REQUEST_TYPE_TOUCH
                    11 -> REQUEST_TYPE_NONPE_AMSI_BEHAV
                    12 -> REQUEST_TYPE_NONPE_MACRO
                    13 -> REQUEST_TYPE_NONPE_SCRIPEXEC
                    14 -> REQUEST_TYPE_ON_EXEC
                    15 -> REQUEST_TYPE_ON_EXEC_RUNDL32
                    16 -> REQUEST_TYPE_ON_EXEC_DEEPSCAN
                    17 -> REQUEST_TYPE_ON_EXEC_DEEPSCAN_SUSPIC
                    18 -> REQUEST_TYPE_ON_EXEC_FILENAME
                    19 -> REQUEST_TYPE_ON_EMAIL
                    20 -> REQUEST_TYPE_ON_MSI_INSTALL
                    else -> null
                }
            }
        }

        /**
         * Length-delimited adapter for ScanInfo, using tags 1, 2 and 3 for requestType, provider
         * and trigger.
         */
        class ScanInfoAdapter : ProtoAdapter<ScanInfo>(
    FieldEncoding.LENGTH_DELIMITED, 
    ScanInfo::class, 
    "type.googleapis.com/filerep.proxy.file.Metadata.ScanInfo", 
    Syntax.PROTO_2, 
    null
  ) {
    /**
     * Each set enum costs one tag byte plus its varint, and every value here is below 128, so one
     * byte each. Example: request type 6, provider 81 and trigger 1 take 2 + 2 + 2 = 6 bytes, plus
     * any unknown bytes.
     */
    override fun encodedSize(value: ScanInfo): Int {
      var size = value.unknownFields.size
      size += RequestType.ADAPTER.encodedSizeWithTag(1, value.requestType)
      size += Provider2.ADAPTER.encodedSizeWithTag(2, value.provider)
      size += Trigger.ADAPTER.encodedSizeWithTag(3, value.trigger)
      return size
    }

    /**
     * Writes fields in the same order and with the same tags that encodedSize measured, unknown
     * bytes last.
     */
    override fun encode(writer: ProtoWriter, value: ScanInfo) {
      RequestType.ADAPTER.encodeWithTag(writer, 1, value.requestType)
      Provider2.ADAPTER.encodeWithTag(writer, 2, value.provider)
      Trigger.ADAPTER.encodeWithTag(writer, 3, value.trigger)
      writer.writeBytes(value.unknownFields)
    }

    override fun decode(reader: ProtoReader): ScanInfo {
      var requestType: RequestType? = null
      var provider: Provider2? = null
      var trigger: Trigger? = null
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // Each enum tag has its own catch, so one unknown number, say provider 13, is kept as a
          // varint unknown field under tag 2 while the other two still decode normally.
          1 -> try {
            requestType = RequestType.ADAPTER.decode(reader)
          } catch (e: EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          2 -> try {
            provider = Provider2.ADAPTER.decode(reader)
          } catch (e: EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          3 -> try {
            trigger = Trigger.ADAPTER.decode(reader)
          } catch (e: EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          else -> reader.readUnknownField(tag)
        }
      }
      return ScanInfo(
        requestType = requestType,
        provider = provider,
        trigger = trigger,
        unknownFields = unknownFields
      )
    }

    /**
     * Keeps all three enums and clears only the unknown bytes.
     */
    override fun redact(value: ScanInfo): ScanInfo = ScanInfo(
      requestType = value.requestType,
      provider = value.provider,
      trigger = value.trigger,
      unknownFields = ByteString.EMPTY
    )
  }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ScanInfo> = ScanInfoAdapter()
        }
    }

    /**
     * Top-level adapter; the nested adapters do the field work, and this one frames their output
     * under tags 2 and 4.
     */
    class MetadataAdapter : ProtoAdapter<Metadata2>(
    FieldEncoding.LENGTH_DELIMITED, 
    Metadata2::class, 
    "type.googleapis.com/filerep.proxy.file.Metadata", 
    Syntax.PROTO_2, 
    null
  ) {
    /**
     * Each nested part costs a tag byte, a varint length and its own encodedSize. Example: an Apk
     * of 20 bytes adds 1 + 1 + 20 = 22; a null part adds nothing.
     */
    override fun encodedSize(value: Metadata2): Int {
      var size = value.unknownFields.size
      size += Apk.ADAPTER.encodedSizeWithTag(2, value.apk)
      size += ScanInfo.ADAPTER.encodedSizeWithTag(4, value.scanInfo)
      return size
    }

    /**
     * Writes apk before scanInfo and then the unknown bytes, matching the sum in encodedSize.
     */
    override fun encode(writer: ProtoWriter, value: Metadata2) {
      Apk.ADAPTER.encodeWithTag(writer, 2, value.apk)
      ScanInfo.ADAPTER.encodeWithTag(writer, 4, value.scanInfo)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Hands each nested field to its adapter, which reads only that field's length-delimited
     * bytes. A repeated tag replaces the earlier nested value instead of merging the two.
     */
    override fun decode(reader: ProtoReader): Metadata2 {
      var apk: Apk? = null
      var scanInfo: ScanInfo? = null
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          2 -> apk = Apk.ADAPTER.decode(reader)
          4 -> scanInfo = ScanInfo.ADAPTER.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return Metadata2(
        apk = apk,
        scanInfo = scanInfo,
        unknownFields = unknownFields
      )
    }

    /**
     * Unlike the nested redact methods, this one recurses: each present part goes through its own
     * adapter's redact, and null parts stay null.
     */
    override fun redact(value: Metadata2): Metadata2 = Metadata2(
      apk = value.apk?.let(Apk.ADAPTER::redact),
      scanInfo = value.scanInfo?.let(ScanInfo.ADAPTER::redact),
      unknownFields = ByteString.EMPTY
    )
  }

    /**
     * Single adapter instance shared by every Metadata2 and handed to the Message base in the
     * constructor.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Metadata2> = MetadataAdapter()
    }
}
