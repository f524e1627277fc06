/*
 * Models one proto2 file reputation record and its nested messages with the Wire runtime: a
 * required FileHash key, optional FileInfo, Pe, Apk and Txt sections, and repeated signature and
 * offline detection lists. Each message class pairs immutable fields with a Builder for making
 * edited copies, and with a private ProtoAdapter exposed as the companion ADAPTER. That adapter
 * computes the encoded size, writes fields in tag order, and reads tags back into a new instance.
 * Decoding walks every tag in the input and sends known tags to the nested adapters. Unrecognized
 * tags are kept as unknownFields bytes and are written back out on encode, so unmodeled data
 * survives a round trip. The key is enforced both when building and when decoding: if it is
 * absent, an exception is thrown instead of producing an entry.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import okio.ByteString
import kotlin.reflect.KClass

/**
 * Immutable record whose constructor takes the two repeated fields as plain lists and stores them
 * through immutableCopyOf below; all other fields are kept as passed. key is non-null in this
 * signature, so an entry cannot exist without it, and both FileDescriptorBuilder.build and
 * ADAPTER.decode check for it before calling this constructor.
 */
class FileReputationEntry(
    @JvmField
    val key: FileHash,
    @JvmField
    val fileInfo: FileInfo?,
    signature: List<Signature2>,
    @JvmField
    val pe: Pe?,
    @JvmField
    val apk: Apk?,
    @JvmField
    val txt: Txt?,
    offlineDetections: List<Detection2>,
    unknownFields: ByteString
) : Message<FileReputationEntry, FileReputationEntry.FileDescriptorBuilder>(ADAPTER, unknownFields) {
    /**
     * Stores signature through Wire's immutableCopyOf under its wire field name, so the message
     * does not share the mutable list that the decoder or a builder passes in.
     */
    @JvmField
    val signature: List<Signature2> = immutableCopyOf("signature", signature)

    @JvmField
    val offlineDetections: List<Detection2> = immutableCopyOf("offline_detections", offlineDetections)

    /**
     * Returns a builder pre-filled with every field and the unknown bytes, so calling build()
     * after edits yields a modified copy and leaves this instance untouched; the lists are handed
     * over as they are and pass through immutableCopyOf again when build() constructs the new
     * entry.
     */
    override fun newBuilder(): FileDescriptorBuilder {
        val builder = FileDescriptorBuilder()
        builder.key = key
        builder.fileInfo = fileInfo
        builder.signature = signature
        builder.pe = pe
        builder.apk = apk
        builder.txt = txt
        builder.offlineDetections = offlineDetections
        // Carrying unknownFields over keeps tags this class does not model, such as tag 7, present
        // in the rebuilt message.
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Equality is structural: it requires the same class, identical unknown bytes and every
     * modeled field equal, so two entries decoded from inputs that differ only in an unmodeled tag
     * compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileReputationEntry) return false
        if (unknownFields != other.unknownFields) return false
        if (key != other.key) return false
        if (fileInfo != other.fileInfo) return false
        if (signature != other.signature) return false
        if (pe != other.pe) return false
        if (apk != other.apk) return false
        if (txt != other.txt) return false
        if (offlineDetections != other.offlineDetections) return false
        return true
    }

    /**
     * Folds the unknown bytes and each field together with the multiplier 37 and caches the result
     * in the inherited hashCode field; a null field contributes 0 through Kotlin's nullable
     * hashCode. Because 0 means nothing is cached, a message whose combined hash is exactly 0 is
     * recomputed on each call, and it gets the same value each time.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Worked step: if unknownFields hashes to 1 and key to 2, result becomes 1 * 37 + 2 =
            // 39 before fileInfo is folded in; Int multiplication wraps on overflow, which only
            // changes the hash value.
            result = result * 37 + key.hashCode()
            result = result * 37 + fileInfo.hashCode()
            result = result * 37 + signature.hashCode()
            result = result * 37 + pe.hashCode()
            result = result * 37 + apk.hashCode()
            result = result * 37 + txt.hashCode()
            result = result * 37 + offlineDetections.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Always lists key; each other field appears only when non-null or non-empty, inside the
     * FileDescriptor{...} wrapper, so an entry holding only a key prints as
     * FileDescriptor{key=...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """key=$key"""
        if (fileInfo != null) result += """file_info=$fileInfo"""
        if (signature.isNotEmpty()) result += """signature=$signature"""
        if (pe != null) result += """pe=$pe"""
        if (apk != null) result += """apk=$apk"""
        if (txt != null) result += """txt=$txt"""
        if (offlineDetections.isNotEmpty()) result += """offline_detections=$offlineDetections"""
        return result.joinToString(prefix = "FileDescriptor{", separator = ", ", postfix = "}")
    }

    /**
     * Nested certificate signature message; every field is optional and defaults to null, so
     * Signature2() is a valid empty signature that encodes to no bytes beyond its unknown fields.
     */
    class Signature2(
        @JvmField
        val state: State2? = null,
        @JvmField
        val thumbprint: ByteString? = null,
        @JvmField
        val subject: String? = null,
        @JvmField
        val issuer: String? = null,
        @JvmField
        val timestamp: Long? = null,
        @JvmField
        val validFrom: Long? = null,
        @JvmField
        val validTo: Long? = null,
        @JvmField
        val serial: String? = null,
        @JvmField
        val algorithm: String? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Signature2, Signature2.SignatureBuilder>(ADAPTER, unknownFields) {
        override fun newBuilder(): SignatureBuilder {
            val builder = SignatureBuilder()
            builder.state = state
            builder.thumbprint = thumbprint
            builder.subject = subject
            builder.issuer = issuer
            builder.timestamp = timestamp
            builder.validFrom = validFrom
            builder.validTo = validTo
            builder.serial = serial
            builder.algorithm = algorithm
            builder.addUnknownFields(unknownFields)
            return builder
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Signature2) return false
            if (unknownFields != other.unknownFields) return false
            if (state != other.state) return false
            if (thumbprint != other.thumbprint) return false
            if (subject != other.subject) return false
            if (issuer != other.issuer) return false
            if (timestamp != other.timestamp) return false
            if (validFrom != other.validFrom) return false
            if (validTo != other.validTo) return false
            if (serial != other.serial) return false
            if (algorithm != other.algorithm) return false
            return true
        }

        /**
         * Same cached 37-multiplier scheme as the outer entry, over all nine fields in declaration
         * order.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + state.hashCode()
                result = result * 37 + thumbprint.hashCode()
                result = result * 37 + subject.hashCode()
                result = result * 37 + issuer.hashCode()
                result = result * 37 + timestamp.hashCode()
                result = result * 37 + validFrom.hashCode()
                result = result * 37 + validTo.hashCode()
                result = result * 37 + serial.hashCode()
                result = result * 37 + algorithm.hashCode()
                hashCode = result
            }
            return result
        }

        /**
         * Only non-null fields are listed; the text fields subject, issuer, serial and algorithm
         * pass through sanitize before joining, while bytes, numbers and the enum are printed
         * directly.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (state != null) result += """state=$state"""
            if (thumbprint != null) result += """thumbprint=$thumbprint"""
            if (subject != null) result += """subject=${sanitize(subject)}"""
            if (issuer != null) result += """issuer=${sanitize(issuer)}"""
            if (timestamp != null) result += """timestamp=$timestamp"""
            if (validFrom != null) result += """valid_from=$validFrom"""
            if (validTo != null) result += """valid_to=$validTo"""
            if (serial != null) result += """serial=${sanitize(serial)}"""
            if (algorithm != null) result += """algorithm=${sanitize(algorithm)}"""
            return result.joinToString(prefix = "Signature{", separator = ", ", postfix = "}")
        }

        /**
         * Wire enum for the signature state; value is the number written on the wire, and the
         * adapter's fromValue is the only mapping from numbers back to constants.
         */
        enum class State2(
            override val value: Int
        ) : WireEnum {
            STATE_valid(1),

            STATE_invalid(2),
            ;

            companion object StateCompanion {
                /**
                 * Proto2 enum adapter whose fromValue returns null for any number other than 1 or
                 * 2; Wire's EnumAdapter then raises EnumConstantNotFoundException, which the
                 * Signature2 decoder catches to keep the raw number.
                 */
                @JvmField
                val ADAPTER: EnumAdapter<State2> = object :
                    EnumAdapter<State2>(State2::class, Syntax.PROTO_2, null) {
                    // Unknown wire values map to null
                    override fun fromValue(value: Int): State2? = when (value) {
                        1 -> STATE_valid
                        2 -> STATE_invalid
                        else -> null
                    }
                }
            }
        }

        /**
         * Mutable counterpart of Signature2; every field starts null and build() copies whatever
         * is set, so no field is required and build() does not fail for missing values.
         */
        class SignatureBuilder : Message.Builder<Signature2, SignatureBuilder>() {
            @JvmField
            var state: State2? = null

            @JvmField
            var thumbprint: ByteString? = null

            @JvmField
            var subject: String? = null

            @JvmField
            var issuer: String? = null

            @JvmField
            var timestamp: Long? = null

            @JvmField
            var validFrom: Long? = null

            @JvmField
            var validTo: Long? = null

            @JvmField
            var serial: String? = null

            @JvmField
            var algorithm: String? = null

            /**
             * buildUnknownFields supplies the bytes added through addUnknownFields, such as those
             * copied in by newBuilder.
             */
            override fun build(): Signature2 = Signature2(
                state = state,
                thumbprint = thumbprint,
                subject = subject,
                issuer = issuer,
                timestamp = timestamp,
                validFrom = validFrom,
                validTo = validTo,
                serial = serial,
                algorithm = algorithm,
                unknownFields = buildUnknownFields()
            )
        }

        /**
         * Codec for Signature2, reachable only through the companion ADAPTER; field numbers 1 to 9
         * must match across encodedSize, encode and decode, or written data would be read back
         * into the wrong fields.
         */
        private class SignatureAdapter(
            encoding: FieldEncoding,
            type: KClass<*>,
            type_url: String?,
            syntax: Syntax,
            identity: Signature2?,
        ) : ProtoAdapter<Signature2>(encoding, type, type_url, syntax, identity) {
            /**
             * Sums each field's tagged size plus the raw unknown bytes; a null field adds 0, so a
             * signature holding only a 3-character ASCII subject totals 1 tag byte + 1 length byte
             * + 3 = 5.
             */
            override fun encodedSize(value: Signature2): Int {
                var size = value.unknownFields.size
                size += State2.ADAPTER.encodedSizeWithTag(1, value.state)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.thumbprint)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.subject)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.issuer)
                size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp)
                size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.validFrom)
                size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.validTo)
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.serial)
                size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.algorithm)
                return size
            }

            /**
             * Writes fields in ascending tag order, skipping null values, then appends the unknown
             * bytes verbatim; the byte count must agree with encodedSize, which uses the same
             * adapters and tags.
             */
            override fun encode(writer: ProtoWriter, value: Signature2) {
                State2.ADAPTER.encodeWithTag(writer, 1, value.state)
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.thumbprint)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subject)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.issuer)
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp)
                ProtoAdapter.INT64.encodeWithTag(writer, 6, value.validFrom)
                ProtoAdapter.INT64.encodeWithTag(writer, 7, value.validTo)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.serial)
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.algorithm)
                writer.writeBytes(value.unknownFields)
            }

            /**
             * Each local starts null and each known tag overwrites its local, so when a tag
             * repeats in the input the last occurrence wins.
             */
            override fun decode(reader: ProtoReader): Signature2 {
                var state: State2? = null
                var thumbprint: ByteString? = null
                var subject: String? = null
                var issuer: String? = null
                var timestamp: Long? = null
                var validFrom: Long? = null
                var validTo: Long? = null
                var serial: String? = null
                var algorithm: String? = null
                // forEachTag visits every tag of this message and returns the bytes recorded
                // through addUnknownField or readUnknownField, which become the message's
                // unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An enum number with no constant throws EnumConstantNotFoundException;
                        // the catch keeps that number, so a state of 3 is stored as a varint under
                        // tag 1 in unknownFields while state stays null, and re-encoding writes
                        // the 3 back.
                        1 -> try {
                            state = State2.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> thumbprint = ProtoAdapter.BYTES.decode(reader)
                        3 -> subject = ProtoAdapter.STRING.decode(reader)
                        4 -> issuer = ProtoAdapter.STRING.decode(reader)
                        5 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        6 -> validFrom = ProtoAdapter.INT64.decode(reader)
                        7 -> validTo = ProtoAdapter.INT64.decode(reader)
                        8 -> serial = ProtoAdapter.STRING.decode(reader)
                        9 -> algorithm = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Signature2(
                    state = state,
                    thumbprint = thumbprint,
                    subject = subject,
                    issuer = issuer,
                    timestamp = timestamp,
                    validFrom = validFrom,
                    validTo = validTo,
                    serial = serial,
                    algorithm = algorithm,
                    unknownFields = unknownFields
                )
            }

            /**
             * Returns a copy that keeps every modeled field and drops only the unknown bytes.
             */
            override fun redact(value: Signature2): Signature2 = Signature2(
                value.state,
                value.thumbprint,
                value.subject,
                value.issuer,
                value.timestamp,
                value.validFrom,
                value.validTo,
                value.serial,
                value.algorithm,
                ByteString.EMPTY
            )
        }

        /**
         * Shared adapter instance used by Message and by FileDescriptorAdapter for tag 3; it uses
         * length-delimited encoding, the wire type for embedded messages.
         */
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Signature2> = SignatureAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                Signature2::class,
                "type.googleapis.com/filerep.proxy.file.FileDescriptor.Signature",
                Syntax.PROTO_2,
                null
            )
        }
    }

    /**
     * Offline detection record with a single optional sha256 byte string on tag 1; an empty
     * Detection2 is valid.
     */
    class Detection2(
        @JvmField
        val sha256: ByteString? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Detection2, Detection2.DetectionBuilder>(ADAPTER, unknownFields) {
        override fun newBuilder(): DetectionBuilder {
            val builder = DetectionBuilder()
            builder.sha256 = sha256
            builder.addUnknownFields(unknownFields)
            return builder
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Detection2) return false
            if (unknownFields != other.unknownFields) return false
            if (sha256 != other.sha256) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + sha256.hashCode()
                hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            if (sha256 != null) result += """sha256=$sha256"""
            return result.joinToString(prefix = "Detection{", separator = ", ", postfix = "}")
        }

        /**
         * build() does not fail; an unset sha256 stays null.
         */
        class DetectionBuilder : Message.Builder<Detection2, DetectionBuilder>() {
            @JvmField
            var sha256: ByteString? = null

            override fun build(): Detection2 = Detection2(
                sha256 = sha256,
                unknownFields = buildUnknownFields()
            )
        }

        private class DetectionAdapter(
            encoding: FieldEncoding,
            type: KClass<*>,
            type_url: String?,
            syntax: Syntax,
            identity: Detection2?,
        ) : ProtoAdapter<Detection2>(encoding, type, type_url, syntax, identity) {
            /**
             * For a 32-byte sha256 the size is 1 tag byte + 1 length byte + 32 = 34, plus any
             * unknown bytes; a null sha256 leaves only the unknown bytes.
             */
            override fun encodedSize(value: Detection2): Int = value.unknownFields.size + ProtoAdapter.BYTES.encodedSizeWithTag(1,
                    value.sha256)

            override fun encode(writer: ProtoWriter, value: Detection2) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.sha256)
                writer.writeBytes(value.unknownFields)
            }

            /**
             * Any tag other than 1 is stored as unknown, so extra data in a detection is preserved
             * rather than rejected.
             */
            override fun decode(reader: ProtoReader): Detection2 {
                var sha256: ByteString? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sha256 = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Detection2(
                    sha256 = sha256,
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: Detection2): Detection2 = Detection2(
                value.sha256,
                ByteString.EMPTY
            )
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Detection2> = DetectionAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                Detection2::class,
                "type.googleapis.com/filerep.proxy.file.FileDescriptor.Detection",
                Syntax.PROTO_2,
                null
            )
        }
    }

    /**
     * Section with optional mde and pph byte strings on tags 2 and 3 and a repeated cch list on
     * tag 5; tags 1 and 4 are not modeled and go into unknownFields when present.
     */
    class Pe(
        @JvmField
        val mde: ByteString? = null,
        @JvmField
        val pph: ByteString? = null,
        cch: List<ByteString> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Pe, Pe.PeBuilder>(ADAPTER, unknownFields) {
        /**
         * Same immutable storage as the outer repeated fields, under the wire name cch.
         */
        @JvmField
        val cch: List<ByteString> = immutableCopyOf("cch", cch)

        override fun newBuilder(): PeBuilder {
            val builder = PeBuilder()
            builder.mde = mde
            builder.pph = pph
            builder.cch = cch
            builder.addUnknownFields(unknownFields)
            return builder
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Pe) return false
            if (unknownFields != other.unknownFields) return false
            if (mde != other.mde) return false
            if (pph != other.pph) return false
            if (cch != other.cch) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + mde.hashCode()
                result = result * 37 + pph.hashCode()
                result = result * 37 + cch.hashCode()
                hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            if (mde != null) result += """mde=$mde"""
            if (pph != null) result += """pph=$pph"""
            if (cch.isNotEmpty()) result += """cch=$cch"""
            return result.joinToString(prefix = "Pe{", separator = ", ", postfix = "}")
        }

        class PeBuilder : Message.Builder<Pe, PeBuilder>() {
            @JvmField
            var mde: ByteString? = null

            @JvmField
            var pph: ByteString? = null

            @JvmField
            var cch: List<ByteString> = emptyList()

            override fun build(): Pe = Pe(
                mde = mde,
                pph = pph,
                cch = cch,
                unknownFields = buildUnknownFields()
            )
        }

        private class PeAdapter(
            encoding: FieldEncoding,
            type: KClass<*>,
            type_url: String?,
            syntax: Syntax,
            identity: Pe?,
        ) : ProtoAdapter<Pe>(encoding, type, type_url, syntax, identity) {
            override fun encodedSize(value: Pe): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.mde)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.pph)
                // asRepeated writes and sizes one tagged record per element, so two 4-byte cch
                // entries cost (1 + 1 + 4) * 2 = 12 bytes, and an empty list costs 0.
                size += ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(5, value.cch)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Pe) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.mde)
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.pph)
                ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 5, value.cch)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Pe {
                var mde: ByteString? = null
                var pph: ByteString? = null
                // Mutable list because each tag-5 occurrence appends one element, in input order.
                val cch = mutableListOf<ByteString>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        2 -> mde = ProtoAdapter.BYTES.decode(reader)
                        3 -> pph = ProtoAdapter.BYTES.decode(reader)
                        5 -> cch.add(ProtoAdapter.BYTES.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Pe(
                    mde = mde,
                    pph = pph,
                    cch = cch,
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: Pe): Pe = Pe(
                value.mde,
                value.pph,
                value.cch,
                ByteString.EMPTY
            )
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Pe> = PeAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                Pe::class,
                "type.googleapis.com/filerep.proxy.file.FileDescriptor.Pe",
                Syntax.PROTO_2,
                null
            )
        }
    }

    /**
     * Android package section: optional mde bytes on tag 2, versionCode as int32 on tag 4 and
     * versionName as a string on tag 5.
     */
    class Apk(
        @JvmField
        val mde: ByteString? = null,
        @JvmField
        val versionCode: Int? = null,
        @JvmField
        val versionName: String? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Apk, Apk.ApkBuilder>(ADAPTER, unknownFields) {
        override fun newBuilder(): ApkBuilder {
            val builder = ApkBuilder()
            builder.mde = mde
            builder.versionCode = versionCode
            builder.versionName = versionName
            builder.addUnknownFields(unknownFields)
            return builder
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Apk) return false
            if (unknownFields != other.unknownFields) return false
            if (mde != other.mde) return false
            if (versionCode != other.versionCode) return false
            if (versionName != other.versionName) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + mde.hashCode()
                // An explicit null check for the Int gives 0 when absent, the same value the other
                // nullable fields produce.
                result = result * 37 + (versionCode?.hashCode() ?: 0)
                result = result * 37 + versionName.hashCode()
                hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            if (mde != null) result += """mde=$mde"""
            if (versionCode != null) result += """version_code=$versionCode"""
            if (versionName != null) result += """version_name=${sanitize(versionName)}"""
            return result.joinToString(prefix = "Apk{", separator = ", ", postfix = "}")
        }

        class ApkBuilder : Message.Builder<Apk, ApkBuilder>() {
            @JvmField
            var mde: ByteString? = null

            @JvmField
            var versionCode: Int? = null

            @JvmField
            var versionName: String? = null

            override fun build(): Apk = Apk(
                mde = mde,
                versionCode = versionCode,
                versionName = versionName,
                unknownFields = buildUnknownFields()
            )
        }

        private class ApkAdapter(
            encoding: FieldEncoding,
            type: KClass<*>,
            type_url: String?,
            syntax: Syntax,
            identity: Apk?,
        ) : ProtoAdapter<Apk>(encoding, type, type_url, syntax, identity) {
            override fun encodedSize(value: Apk): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.mde)
                // INT32 is encoded as a varint, so a versionCode of 42 costs 1 byte after the tag,
                // while a negative value is sign-extended to 10 bytes.
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.versionCode)
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.versionName)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Apk) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.mde)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.versionCode)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.versionName)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Apk {
                var mde: ByteString? = null
                var versionCode: Int? = null
                var versionName: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        2 -> mde = ProtoAdapter.BYTES.decode(reader)
                        4 -> versionCode = ProtoAdapter.INT32.decode(reader)
                        5 -> versionName = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Apk(
                    mde = mde,
                    versionCode = versionCode,
                    versionName = versionName,
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: Apk): Apk = Apk(
                value.mde,
                value.versionCode,
                value.versionName,
                ByteString.EMPTY
            )
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Apk> = ApkAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                Apk::class,
                "type.googleapis.com/filerep.proxy.file.FileDescriptor.Apk",
                Syntax.PROTO_2,
                null
            )
        }
    }

    /**
     * Text-file section with one optional snh byte string, written on tag 4; tags 1 to 3 fall into
     * unknownFields.
     */
    class Txt(
        @JvmField
        val snh: ByteString? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Txt, Txt.TxtBuilder>(ADAPTER, unknownFields) {
        override fun newBuilder(): TxtBuilder {
            val builder = TxtBuilder()
            builder.snh = snh
            builder.addUnknownFields(unknownFields)
            return builder
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Txt) return false
            if (unknownFields != other.unknownFields) return false
            if (snh != other.snh) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + snh.hashCode()
                hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            if (snh != null) result += """snh=$snh"""
            return result.joinToString(prefix = "Txt{", separator = ", ", postfix = "}")
        }

        class TxtBuilder : Message.Builder<Txt, TxtBuilder>() {
            @JvmField
            var snh: ByteString? = null

            override fun build(): Txt = Txt(
                snh = snh,
                unknownFields = buildUnknownFields()
            )
        }

        private class TxtAdapter(
            encoding: FieldEncoding,
            type: KClass<*>,
            type_url: String?,
            syntax: Syntax,
            identity: Txt?,
        ) : ProtoAdapter<Txt>(encoding, type, type_url, syntax, identity) {
            /**
             * For a 20-byte snh the size is 1 + 1 + 20 = 22 bytes, plus the unknown bytes.
             */
            override fun encodedSize(value: Txt): Int = value.unknownFields.size + ProtoAdapter.BYTES.encodedSizeWithTag(4,
                    value.snh)

            override fun encode(writer: ProtoWriter, value: Txt) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.snh)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Txt {
                var snh: ByteString? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        4 -> snh = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Txt(
                    snh = snh,
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: Txt): Txt = Txt(
                value.snh,
                ByteString.EMPTY
            )
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Txt> = TxtAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                Txt::class,
                "type.googleapis.com/filerep.proxy.file.FileDescriptor.Txt",
                Syntax.PROTO_2,
                null
            )
        }
    }

    /**
     * Builder for the top-level entry; unlike the nested builders it has a required field, so
     * build() fails until key is set.
     */
    class FileDescriptorBuilder : Message.Builder<FileReputationEntry, FileDescriptorBuilder>() {
        @JvmField var key: FileHash? = null

        @JvmField var fileInfo: FileInfo? = null

        @JvmField var pe: Pe? = null

        @JvmField var apk: Apk? = null

        @JvmField var txt: Txt? = null

        /**
         * Repeated fields default to empty lists rather than null, so build() needs no null
         * handling for them.
         */
        @JvmField var signature: List<Signature2> = listOf()

        @JvmField var offlineDetections: List<Detection2> = listOf()

        /**
         * A null key makes missingRequiredFields produce the exception that is thrown; every other
         * field may be null or empty.
         */
        override fun build(): FileReputationEntry {
            return FileReputationEntry(
                key = key ?: throw missingRequiredFields(key, "key"),
                fileInfo = fileInfo,
                signature = signature,
                pe = pe,
                apk = apk,
                txt = txt,
                offlineDetections = offlineDetections,
                unknownFields = buildUnknownFields(),
            )
        }
    }

    /**
     * Codec for the whole entry; it delegates each embedded message, including FileHash and
     * FileInfo, to that type's ADAPTER and uses tags 1 to 6 and 8.
     */
    private class FileDescriptorAdapter(
        encoding: FieldEncoding,
        type: KClass<*>,
        type_url: String?,
        syntax: Syntax,
        identity: FileReputationEntry?,
    ) : ProtoAdapter<FileReputationEntry>(encoding, type, type_url, syntax, identity) {
        /**
         * The key always adds its size because construction requires it; optional sections add 0
         * when null, and repeated ones add nothing when empty.
         */
        override fun encodedSize(value: FileReputationEntry): Int {
            var size = value.unknownFields.size
            size += FileHash.ADAPTER.encodedSizeWithTag(1, value.key)
            size += FileInfo.ADAPTER.encodedSizeWithTag(2, value.fileInfo)
            // Each signature counts as its own tag-3 record: the tag, a length prefix and that
            // signature's encodedSize.
            size += Signature2.ADAPTER.asRepeated().encodedSizeWithTag(3, value.signature)
            size += Pe.ADAPTER.encodedSizeWithTag(4, value.pe)
            size += Apk.ADAPTER.encodedSizeWithTag(5, value.apk)
            size += Txt.ADAPTER.encodedSizeWithTag(6, value.txt)
            size += Detection2.ADAPTER.asRepeated().encodedSizeWithTag(8, value.offlineDetections)
            return size
        }

        /**
         * Fields are written in tag order, and the two repeated lists are emitted element by
         * element in list order, so decoding rebuilds them in the same order.
         */
        override fun encode(writer: ProtoWriter, value: FileReputationEntry) {
            FileHash.ADAPTER.encodeWithTag(writer, 1, value.key)
            FileInfo.ADAPTER.encodeWithTag(writer, 2, value.fileInfo)
            Signature2.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.signature)
            Pe.ADAPTER.encodeWithTag(writer, 4, value.pe)
            Apk.ADAPTER.encodeWithTag(writer, 5, value.apk)
            Txt.ADAPTER.encodeWithTag(writer, 6, value.txt)
            Detection2.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.offlineDetections)
            writer.writeBytes(value.unknownFields)
        }

        /**
         * Tag 7 has no case and is kept in unknownFields; a repeated singular tag such as 4 keeps
         * only the last Pe decoded.
         */
        override fun decode(reader: ProtoReader): FileReputationEntry {
            var key: FileHash? = null
            var fileInfo: FileInfo? = null
            val signature = mutableListOf<Signature2>()
            var pe: Pe? = null
            var apk: Apk? = null
            var txt: Txt? = null
            val offlineDetections = mutableListOf<Detection2>()
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> key = FileHash.ADAPTER.decode(reader)
                    2 -> fileInfo = FileInfo.ADAPTER.decode(reader)
                    3 -> signature.add(Signature2.ADAPTER.decode(reader))
                    4 -> pe = Pe.ADAPTER.decode(reader)
                    5 -> apk = Apk.ADAPTER.decode(reader)
                    6 -> txt = Txt.ADAPTER.decode(reader)
                    8 -> offlineDetections.add(Detection2.ADAPTER.decode(reader))
                    else -> reader.readUnknownField(tag)
                }
            }
            // Input without tag 1 fails here with the missingRequiredFields exception, so a
            // decoded entry always has a key.
            return FileReputationEntry(
                key = key ?: throw missingRequiredFields(key, "key"),
                fileInfo = fileInfo,
                signature = signature,
                pe = pe,
                apk = apk,
                txt = txt,
                offlineDetections = offlineDetections,
                unknownFields = unknownFields
            )
        }

        /**
         * Always throws UnsupportedOperationException with the message below, unlike the nested
         * adapters, which return copies without unknown bytes; any call to ADAPTER.redact on an
         * entry fails.
         */
        override fun redact(value: FileReputationEntry): FileReputationEntry {
            throw UnsupportedOperationException("redact is not useful for logging structure _under_ descriptors, it will destroy them in case of ProtoBuf")
        }
    }

    /**
     * Shared adapter that the constructor passes to the Message superclass and that encodes and
     * decodes whole entries.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FileReputationEntry> = FileDescriptorAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            FileReputationEntry::class,
            "type.googleapis.com/filerep.proxy.file.FileDescriptor",
            Syntax.PROTO_2,
            null
        )
    }
}
