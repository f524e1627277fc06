/*
 * Defines the protobuf messages for a file reputation reply, together with the Wire adapters that
 * turn them into bytes and back. A FileReputationResponse holds FileResponse entries. Each entry
 * carries a required FileHash key and optional status, Prevalence counters, severity and names,
 * plus nested Signature2 and Detection2 lists that reuse Prevalence. Each adapter decodes by
 * reading tags in a loop and handing nested messages to the nested type's ADAPTER. Anything it
 * does not recognise goes into unknownFields, which encode writes back after the known fields.
 * FileResponseAdapter assembles each FileResponse through its Builder, whose build() rejects a
 * missing key.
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

/**
 * Wire message `filerep.proxy.file.FileResponse`.
 */
internal class FileResponse(
    val key: FileHash,
    val error: StatusCode?,
    val prevalence: Prevalence?,
    val emergence: Long?,
    val flags: Long?,
    val severity: Severity?,
    malwareName: List<String>,
    signature: List<Signature2>,
    verifiedOfflineDetections: List<Detection2>,
    unknownFields: ByteString
) : Message<FileResponse, FileResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * Stored through immutableCopyOf, so the mutable lists that decode and the Builder pass in
     * cannot change this message afterwards.
     */
    val malwareName: List<String> = immutableCopyOf("malware_name", malwareName)
    val signature: List<Signature2> = immutableCopyOf("signature", signature)
    val verifiedOfflineDetections: List<Detection2> =
        immutableCopyOf("verified_offline_detections", verifiedOfflineDetections)

    /**
     * Copies every field, including the raw unknown bytes, into a fresh Builder; calling build()
     * on it gives a message equal to this one, because every field and the unknown bytes carry
     * over unchanged.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.key = key
        builder.error = error
        builder.prevalence = prevalence
        builder.emergence = emergence
        builder.flags = flags
        builder.severity = severity
        builder.malwareName = malwareName
        builder.signature = signature
        builder.verifiedOfflineDetections = verifiedOfflineDetections
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Checks identity first, then each field; lists compare element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileResponse) return false
        // Unknown bytes count toward equality, so two replies with the same known fields but
        // different unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (key != other.key) return false
        if (error != other.error) return false
        if (prevalence != other.prevalence) return false
        if (emergence != other.emergence) return false
        if (flags != other.flags) return false
        if (severity != other.severity) return false
        if (malwareName != other.malwareName) return false
        if (signature != other.signature) return false
        if (verifiedOfflineDetections != other.verifiedOfflineDetections) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
     * message whose computed hash really is 0 recomputes it on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0:
            // from a running value of 2, a key hash of 5 gives 2*37+5 = 79.
            result = unknownFields.hashCode()
            result = result * 37 + key.hashCode()
            result = result * 37 + (error?.hashCode() ?: 0)
            result = result * 37 + (prevalence?.hashCode() ?: 0)
            result = result * 37 + (emergence?.hashCode() ?: 0)
            result = result * 37 + (flags?.hashCode() ?: 0)
            result = result * 37 + (severity?.hashCode() ?: 0)
            result = result * 37 + malwareName.hashCode()
            result = result * 37 + signature.hashCode()
            result = result * 37 + verifiedOfflineDetections.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * The key always appears, optional fields only when non-null and lists only when non-empty, so
     * a reply with just a key and SEVERITY_CLEAN prints as FileResponse{key=...,
     * severity=SEVERITY_CLEAN}.
     */
    override fun toString(): String {
        val result = ArrayList<String>()
        result += "key=" + key
        error?.let { result += "error=" + it }
        prevalence?.let { result += "prevalence=" + it }
        emergence?.let { result += "emergence=" + it }
        flags?.let { result += "flags=" + it }
        severity?.let { result += "severity=" + it }
        // Names go through Wire's sanitize, which escapes characters such as commas and brackets,
        // so a comma inside one malware name cannot look like a list separator.
        if (malwareName.isNotEmpty()) result += "malware_name=" + sanitize(malwareName)
        if (signature.isNotEmpty()) result += "signature=" + signature
        if (verifiedOfflineDetections.isNotEmpty()) result += "verified_offline_detections=" + verifiedOfflineDetections
        return result.joinToString(", ", "FileResponse{", "}")
    }

    /**
     * Mutable staging area used by newBuilder and by FileResponseAdapter.decode; key is nullable
     * here only so a Builder can exist before the key has been read.
     */
    class Builder : Message.Builder<FileResponse, Builder>() {
        @JvmField
        var key: FileHash? = null
        @JvmField
        var error: StatusCode? = null
        @JvmField
        var prevalence: Prevalence? = null
        @JvmField
        var emergence: Long? = null
        @JvmField
        var flags: Long? = null
        @JvmField
        var severity: Severity? = null
        /**
         * Lists default to empty rather than null, matching the non-null list parameters of
         * FileResponse.
         */
        @JvmField
        var malwareName: List<String> = emptyList()
        @JvmField
        var signature: List<Signature2> = emptyList()
        @JvmField
        var verifiedOfflineDetections: List<Detection2> = emptyList()

        override fun build(): FileResponse {
            // key is the only required field: if decode never saw tag 1, or a caller never set it,
            // build throws the exception made by missingRequiredFields instead of returning a
            // message.
            val key = key ?: throw missingRequiredFields(key, "key")
            return FileResponse(key, error, prevalence, emergence, flags, severity, malwareName, signature, verifiedOfflineDetections, buildUnknownFields())
        }
    }

    /**
     * Shared adapter for single FileResponse values and, through asRepeated, for the reputations
     * list of FileReputationResponse.
     */
    internal companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FileResponse> = FileResponseAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            FileResponse::class,
            "type.googleapis.com/filerep.proxy.file.FileResponse",
            Syntax.PROTO_2,
            null
        )
    }

    /**
     * Five optional unsigned 64-bit values shared by FileResponse, Signature2 and Detection2; an
     * all-null Prevalence is valid, and its own encoding is empty apart from any unknown bytes.
     */
    internal class Prevalence(
        val users: Long? = null,
        val usersClean: Long? = null,
        val usersMalware: Long? = null,
        val files: Long? = null,
        val lastUpdateTime: Long? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Prevalence, Prevalence.Builder>(ADAPTER, unknownFields) {
        override fun newBuilder(): Builder {
            val builder = Builder()
            builder.users = users
            builder.usersClean = usersClean
            builder.usersMalware = usersMalware
            builder.files = files
            builder.lastUpdateTime = lastUpdateTime
            builder.addUnknownFields(unknownFields)
            return builder
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Prevalence) return false
            if (unknownFields != other.unknownFields) return false
            if (users != other.users) return false
            if (usersClean != other.usersClean) return false
            if (usersMalware != other.usersMalware) return false
            if (files != other.files) return false
            if (lastUpdateTime != other.lastUpdateTime) return false
            return true
        }

        /**
         * Uses the same cached 37-multiplier hash as FileResponse, over the five values in
         * declaration order.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (users?.hashCode() ?: 0)
                result = result * 37 + (usersClean?.hashCode() ?: 0)
                result = result * 37 + (usersMalware?.hashCode() ?: 0)
                result = result * 37 + (files?.hashCode() ?: 0)
                result = result * 37 + (lastUpdateTime?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        /**
         * Prints field names in their proto spelling, such as users_clean; an all-null Prevalence
         * prints as Prevalence{}.
         */
        override fun toString(): String {
            val result = ArrayList<String>()
            users?.let { result += "users=" + it }
            usersClean?.let { result += "users_clean=" + it }
            usersMalware?.let { result += "users_malware=" + it }
            files?.let { result += "files=" + it }
            lastUpdateTime?.let { result += "last_update_time=" + it }
            return result.joinToString(", ", "Prevalence{", "}")
        }

        internal class Builder : Message.Builder<Prevalence, Builder>() {
            @JvmField
            var users: Long? = null
            @JvmField
            var usersClean: Long? = null
            @JvmField
            var usersMalware: Long? = null
            @JvmField
            var files: Long? = null
            @JvmField
            var lastUpdateTime: Long? = null

            /**
             * Nothing is required, so build never throws; unset values stay null.
             */
            override fun build(): Prevalence {
                return Prevalence(users, usersClean, usersMalware, files, lastUpdateTime, buildUnknownFields())
            }
        }

        /**
         * Each value is a UINT64 varint under tags 1 to 5, in declaration order.
         */
        internal companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Prevalence> = object : ProtoAdapter<Prevalence>(
                FieldEncoding.LENGTH_DELIMITED,
                Prevalence::class,
                "type.googleapis.com/filerep.proxy.file.FileResponse.Prevalence",
                Syntax.PROTO_2,
                null
            ) {
                // Must equal the byte count that encode writes, because a parent writes this size
                // as the length prefix in front of the nested bytes; null values add 0.
                override fun encodedSize(value: Prevalence): Int {
                    var result = 0
                    result += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.users)
                    result += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.usersClean)
                    result += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.usersMalware)
                    result += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.files)
                    result += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.lastUpdateTime)
                    result += value.unknownFields.size
                    return result
                }

                // Writes known fields first in tag order, then the saved unknown bytes, so after a
                // decode the unrecognised tags move behind the known ones.
                override fun encode(writer: ProtoWriter, value: Prevalence) {
                    ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.users)
                    ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.usersClean)
                    ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.usersMalware)
                    ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.files)
                    ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.lastUpdateTime)
                    writer.writeBytes(value.unknownFields)
                }

                // Reads tags until nextTag returns -1 at the end of this message; a repeated tag
                // overwrites the earlier value, so the last occurrence wins.
                override fun decode(reader: ProtoReader): Prevalence {
                    var users: Long? = null
                    var usersClean: Long? = null
                    var usersMalware: Long? = null
                    var files: Long? = null
                    var lastUpdateTime: Long? = null
                    // The token marks where this nested message began;
                    // endMessageAndGetUnknownFields needs it back and returns the bytes of every
                    // tag that went to readUnknownField.
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            // UINT64 values land in a signed Long, so a value of 2^63 reads back
                            // as Long.MIN_VALUE, a negative number.
                            1 -> users = ProtoAdapter.UINT64.decode(reader)
                            2 -> usersClean = ProtoAdapter.UINT64.decode(reader)
                            3 -> usersMalware = ProtoAdapter.UINT64.decode(reader)
                            4 -> files = ProtoAdapter.UINT64.decode(reader)
                            5 -> lastUpdateTime = ProtoAdapter.UINT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Prevalence(users, usersClean, usersMalware, files, lastUpdateTime, reader.endMessageAndGetUnknownFields(token))
                }

                // The values pass through unchanged; only the unknown-field bytes are replaced by
                // an empty ByteString.
                override fun redact(value: Prevalence): Prevalence = Prevalence(
                    value.users,
                    value.usersClean,
                    value.usersMalware,
                    value.files,
                    value.lastUpdateTime,
                    ByteString.EMPTY
                )
            }
        }
    }

    /**
     * The severity of the file, as held in the [severity][FileResponse.severity] field.
     */
    @Suppress("unused")
    enum class Severity(
        override val value: Int
    ) : WireEnum {
        /**
         * These numbers are what goes on the wire; fromValue below maps each one back to its
         * constant.
         */
        SEVERITY_UNKNOWN(0),
        SEVERITY_CLEAN(1),
        SEVERITY_MALWARE(2);

        /**
         * The adapter gives SEVERITY_UNKNOWN (value 0) as its identity value and turns numbers
         * into constants through fromValue.
         */
        companion object MARKER {
            @JvmField
            val ADAPTER: ProtoAdapter<Severity> = object : EnumAdapter<Severity>(
                Severity::class,
                Syntax.PROTO_2,
                SEVERITY_UNKNOWN
            ) {
                // Returns null for a number with no constant, such as 3; the EnumAdapter then
                // raises EnumConstantNotFoundException, which FileResponseAdapter.decode catches
                // so the raw number is kept as an unknown field.
                override fun fromValue(value: Int): Severity? = when (value) {
                    0 -> SEVERITY_UNKNOWN
                    1 -> SEVERITY_CLEAN
                    2 -> SEVERITY_MALWARE
                    else -> null
                }
            }
        }
    }

    /**
     * An optional thumbprint byte string plus the same error, prevalence, emergence and flags
     * fields that FileResponse has; every field is optional, so build never throws.
     */
    internal class Signature2(
        val thumbprint: ByteString? = null,
        val error: StatusCode? = null,
        val prevalence: Prevalence? = null,
        val emergence: Long? = null,
        val flags: Long? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Signature2, Signature2.Builder>(ADAPTER, unknownFields) {
        override fun newBuilder(): Builder {
            val builder = Builder()
            builder.thumbprint = thumbprint
            builder.error = error
            builder.prevalence = prevalence
            builder.emergence = emergence
            builder.flags = flags
            builder.addUnknownFields(unknownFields)
            return builder
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Signature2) return false
            if (unknownFields != other.unknownFields) return false
            if (thumbprint != other.thumbprint) return false
            if (error != other.error) return false
            if (prevalence != other.prevalence) return false
            if (emergence != other.emergence) return false
            if (flags != other.flags) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (thumbprint?.hashCode() ?: 0)
                result = result * 37 + (error?.hashCode() ?: 0)
                result = result * 37 + (prevalence?.hashCode() ?: 0)
                result = result * 37 + (emergence?.hashCode() ?: 0)
                result = result * 37 + (flags?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        /**
         * Labels itself Signature, the proto message name, not the Kotlin class name Signature2;
         * null fields are left out.
         */
        override fun toString(): String {
            val result = ArrayList<String>()
            thumbprint?.let { result += "thumbprint=" + it }
            error?.let { result += "error=" + it }
            prevalence?.let { result += "prevalence=" + it }
            emergence?.let { result += "emergence=" + it }
            flags?.let { result += "flags=" + it }
            return result.joinToString(", ", "Signature{", "}")
        }

        internal class Builder : Message.Builder<Signature2, Builder>() {
            @JvmField
            var thumbprint: ByteString? = null
            @JvmField
            var error: StatusCode? = null
            @JvmField
            var prevalence: Prevalence? = null
            @JvmField
            var emergence: Long? = null
            @JvmField
            var flags: Long? = null

            override fun build(): Signature2 {
                return Signature2(thumbprint, error, prevalence, emergence, flags, buildUnknownFields())
            }
        }

        /**
         * Uses tags 1, 2, 3, 5 and 7; tags 4, 6 or any other number go to readUnknownField in
         * decode and survive re-encoding as unknown bytes.
         */
        internal companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Signature2> = object : ProtoAdapter<Signature2>(
                FieldEncoding.LENGTH_DELIMITED,
                Signature2::class,
                "type.googleapis.com/filerep.proxy.file.FileResponse.Signature",
                Syntax.PROTO_2,
                null
            ) {
                // Sums the same five tagged fields that encode writes; the nested prevalence is
                // sized by Prevalence.ADAPTER, including its tag and length prefix.
                override fun encodedSize(value: Signature2): Int {
                    var result = 0
                    result += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.thumbprint)
                    result += StatusCode.ADAPTER.encodedSizeWithTag(2, value.error)
                    result += Prevalence.ADAPTER.encodedSizeWithTag(3, value.prevalence)
                    result += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.emergence)
                    result += ProtoAdapter.UINT64.encodedSizeWithTag(7, value.flags)
                    result += value.unknownFields.size
                    return result
                }

                // Writes tags in ascending order 1, 2, 3, 5, 7, then the unknown bytes.
                override fun encode(writer: ProtoWriter, value: Signature2) {
                    ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.thumbprint)
                    StatusCode.ADAPTER.encodeWithTag(writer, 2, value.error)
                    Prevalence.ADAPTER.encodeWithTag(writer, 3, value.prevalence)
                    ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.emergence)
                    ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.flags)
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): Signature2 {
                    var thumbprint: ByteString? = null
                    var error: StatusCode? = null
                    var prevalence: Prevalence? = null
                    var emergence: Long? = null
                    var flags: Long? = null
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            1 -> thumbprint = ProtoAdapter.BYTES.decode(reader)
                            // A status number that StatusCode does not define is not an error
                            // here: error stays null and the number is kept instead.
                            2 -> try {
                                error = StatusCode.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                // Stores the raw number under tag 2 as a VARINT unknown field, so
                                // encode writes it back unchanged.
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            // A repeated tag 3 replaces the earlier Prevalence rather than
                            // combining with it.
                            3 -> prevalence = Prevalence.ADAPTER.decode(reader)
                            5 -> emergence = ProtoAdapter.UINT64.decode(reader)
                            7 -> flags = ProtoAdapter.UINT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Signature2(thumbprint, error, prevalence, emergence, flags, reader.endMessageAndGetUnknownFields(token))
                }

                // Redacts recursively: the nested Prevalence loses its unknown bytes through its
                // own adapter, and this message's unknown bytes are dropped, while thumbprint and
                // the numbers are kept.
                override fun redact(value: Signature2): Signature2 = Signature2(
                    value.thumbprint,
                    value.error,
                    value.prevalence?.let { Prevalence.ADAPTER.redact(it) },
                    value.emergence,
                    value.flags,
                    ByteString.EMPTY
                )
            }
        }
    }

    /**
     * Same shape and tag numbers as Signature2, with a sha256 byte string at tag 1 in place of
     * thumbprint; FileResponse holds these in verifiedOfflineDetections.
     */
    internal class Detection2(
        val sha256: ByteString? = null,
        val error: StatusCode? = null,
        val prevalence: Prevalence? = null,
        val emergence: Long? = null,
        val flags: Long? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<Detection2, Detection2.Builder>(ADAPTER, unknownFields) {
        override fun newBuilder(): Builder {
            val builder = Builder()
            builder.sha256 = sha256
            builder.error = error
            builder.prevalence = prevalence
            builder.emergence = emergence
            builder.flags = flags
            builder.addUnknownFields(unknownFields)
            return builder
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Detection2) return false
            if (unknownFields != other.unknownFields) return false
            if (sha256 != other.sha256) return false
            if (error != other.error) return false
            if (prevalence != other.prevalence) return false
            if (emergence != other.emergence) return false
            if (flags != other.flags) return false
            return true
        }

        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (sha256?.hashCode() ?: 0)
                result = result * 37 + (error?.hashCode() ?: 0)
                result = result * 37 + (prevalence?.hashCode() ?: 0)
                result = result * 37 + (emergence?.hashCode() ?: 0)
                result = result * 37 + (flags?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        /**
         * Labels itself Detection, the proto message name, not the Kotlin class name.
         */
        override fun toString(): String {
            val result = ArrayList<String>()
            sha256?.let { result += "sha256=" + it }
            error?.let { result += "error=" + it }
            prevalence?.let { result += "prevalence=" + it }
            emergence?.let { result += "emergence=" + it }
            flags?.let { result += "flags=" + it }
            return result.joinToString(", ", "Detection{", "}")
        }

        internal class Builder : Message.Builder<Detection2, Builder>() {
            @JvmField
            var sha256: ByteString? = null
            @JvmField
            var error: StatusCode? = null
            @JvmField
            var prevalence: Prevalence? = null
            @JvmField
            var emergence: Long? = null
            @JvmField
            var flags: Long? = null

            override fun build(): Detection2 {
                return Detection2(sha256, error, prevalence, emergence, flags, buildUnknownFields())
            }
        }

        /**
         * Uses the same tag layout as Signature2's adapter (1, 2, 3, 5, 7); any other tag is kept
         * as unknown bytes.
         */
        internal companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Detection2> = object : ProtoAdapter<Detection2>(
                FieldEncoding.LENGTH_DELIMITED,
                Detection2::class,
                "type.googleapis.com/filerep.proxy.file.FileResponse.Detection",
                Syntax.PROTO_2,
                null
            ) {
                // Must match encode byte for byte, because FileResponseAdapter uses it for the
                // length prefix of each tag 9 entry.
                override fun encodedSize(value: Detection2): Int {
                    var result = 0
                    result += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.sha256)
                    result += StatusCode.ADAPTER.encodedSizeWithTag(2, value.error)
                    result += Prevalence.ADAPTER.encodedSizeWithTag(3, value.prevalence)
                    result += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.emergence)
                    result += ProtoAdapter.UINT64.encodedSizeWithTag(7, value.flags)
                    result += value.unknownFields.size
                    return result
                }

                override fun encode(writer: ProtoWriter, value: Detection2) {
                    ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.sha256)
                    StatusCode.ADAPTER.encodeWithTag(writer, 2, value.error)
                    Prevalence.ADAPTER.encodeWithTag(writer, 3, value.prevalence)
                    ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.emergence)
                    ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.flags)
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): Detection2 {
                    var sha256: ByteString? = null
                    var error: StatusCode? = null
                    var prevalence: Prevalence? = null
                    var emergence: Long? = null
                    var flags: Long? = null
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            1 -> sha256 = ProtoAdapter.BYTES.decode(reader)
                            // Handles an unknown status number as Signature2 does: it becomes a
                            // VARINT unknown field under tag 2 instead of failing the whole reply.
                            2 -> try {
                                error = StatusCode.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            3 -> prevalence = Prevalence.ADAPTER.decode(reader)
                            5 -> emergence = ProtoAdapter.UINT64.decode(reader)
                            7 -> flags = ProtoAdapter.UINT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Detection2(sha256, error, prevalence, emergence, flags, reader.endMessageAndGetUnknownFields(token))
                }

                // Redacts as Signature2 does: the nested Prevalence is redacted and the unknown
                // bytes are dropped.
                override fun redact(value: Detection2): Detection2 = Detection2(
                    value.sha256,
                    value.error,
                    value.prevalence?.let { Prevalence.ADAPTER.redact(it) },
                    value.emergence,
                    value.flags,
                    ByteString.EMPTY
                )
            }
        }
    }

    /**
     * Each constant is one distinct bit, so combined values have no constant: 0x01 | 0x04 = 5 has
     * no branch in fromValue and gives null. Value 0x20 has no constant either.
     */
    @Suppress("unused")
    enum class Bit(
        override val value: Int
    ) : WireEnum {
        BIT_SNX(0x01),
        BIT_CLEAN(0x02),
        BIT_KILL(0x04),
        BIT_SUBMIT(0x08),
        BIT_Z(0x10),
        BIT_IDP_FALSE_POSITIVE(0x40),
        BIT_PUP_CLEANSET(0x80),
        BIT_HAVE(0x0100),
        BIT_U(0x0200),
        BIT_INSTALL(0x0400),
        BIT_CYBER_CAPTURE_SUBMIT(0x0800),
        BIT_TOOL(0x1000),
        BIT_CLASSIFIED_DAMAGED(0x2000),
        BIT_PARSED_AS_DAMAGED(0x4000);

        /**
         * Unlike Severity's adapter, this one passes null as its identity, and no constant has
         * value 0.
         */
        companion object MARKER {
            @JvmField
            val ADAPTER: ProtoAdapter<Bit> = object : EnumAdapter<Bit>(
                Bit::class,
                Syntax.PROTO_2,
                null
            ) {
                // Matches on the decimal forms of the hex values above, for example 0x0800 = 2048
                // and 0x4000 = 16384; any number not listed, including 0, gives null.
                override fun fromValue(value: Int): Bit? = when (value) {
                    1 -> BIT_SNX
                    2 -> BIT_CLEAN
                    4 -> BIT_KILL
                    8 -> BIT_SUBMIT
                    16 -> BIT_Z
                    64 -> BIT_IDP_FALSE_POSITIVE
                    128 -> BIT_PUP_CLEANSET
                    256 -> BIT_HAVE
                    512 -> BIT_U
                    1024 -> BIT_INSTALL
                    2048 -> BIT_CYBER_CAPTURE_SUBMIT
                    4096 -> BIT_TOOL
                    8192 -> BIT_CLASSIFIED_DAMAGED
                    16384 -> BIT_PARSED_AS_DAMAGED
                    else -> null
                }
            }

        }
    }
}

/**
 * Wire form of [FileResponse]: the fields in their declaration order as tags 1 to 9. Optional
 * fields left null and empty lists write nothing; tags it does not know are kept as unknown
 * fields. An enum number it does not know is kept as an unknown field too.
 */
internal class FileResponseAdapter(
    encoding: FieldEncoding,
    type: kotlin.reflect.KClass<FileResponse>,
    typeUrl: String?,
    syntax: Syntax,
    identity: FileResponse?
) : ProtoAdapter<FileResponse>(encoding, type, typeUrl, syntax, identity) {
    /**
     * Starts from the unknown bytes and adds each known tag, with null optionals and empty lists
     * adding 0; the total must match what encode writes, because FileReputationResponse uses it as
     * each entry's length prefix.
     */
    override fun encodedSize(value: FileResponse): Int {
        var size = value.unknownFields.size
        size += FileHash.ADAPTER.encodedSizeWithTag(1, value.key)
        size += StatusCode.ADAPTER.encodedSizeWithTag(2, value.error)
        size += FileResponse.Prevalence.ADAPTER.encodedSizeWithTag(3, value.prevalence)
        size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.emergence)
        size += ProtoAdapter.UINT64.encodedSizeWithTag(5, value.flags)
        size += FileResponse.Severity.ADAPTER.encodedSizeWithTag(6, value.severity)
        // Repeated fields are sized per element, each with its own tag: three malware names add
        // three one-byte tags plus each length-prefixed string.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.malwareName)
        size += FileResponse.Signature2.ADAPTER.asRepeated().encodedSizeWithTag(8, value.signature)
        size += FileResponse.Detection2.ADAPTER.asRepeated().encodedSizeWithTag(9, value.verifiedOfflineDetections)
        return size
    }

    /**
     * Writes tags 1 to 9 in order, then appends the unknown bytes; key is non-null, so tag 1 is
     * always written.
     */
    override fun encode(writer: ProtoWriter, value: FileResponse) {
        FileHash.ADAPTER.encodeWithTag(writer, 1, value.key)
        StatusCode.ADAPTER.encodeWithTag(writer, 2, value.error)
        FileResponse.Prevalence.ADAPTER.encodeWithTag(writer, 3, value.prevalence)
        ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.emergence)
        ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.flags)
        FileResponse.Severity.ADAPTER.encodeWithTag(writer, 6, value.severity)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.malwareName)
        FileResponse.Signature2.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.signature)
        FileResponse.Detection2.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.verifiedOfflineDetections)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The Builder's list fields hold read-only List values, so repeated entries are gathered in
     * these local mutable lists, in arrival order, and assigned once after the loop.
     */
    override fun decode(reader: ProtoReader): FileResponse {
        val builder = FileResponse.Builder()
        val malwareName = mutableListOf<String>()
        val signature = mutableListOf<FileResponse.Signature2>()
        val detections = mutableListOf<FileResponse.Detection2>()
        // forEachTag passes each tag to the handler until the message ends, then returns the bytes
        // of every field given to readUnknownField or addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
                1 -> builder.key = FileHash.ADAPTER.decode(reader)
                // Tags 2 and 6 carry enums; a number with no constant is kept as a VARINT unknown
                // field under the same tag, leaving error or severity null, so it neither fails
                // decoding nor disappears on re-encode.
                2 -> try {
                    builder.error = StatusCode.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                3 -> builder.prevalence = FileResponse.Prevalence.ADAPTER.decode(reader)
                4 -> builder.emergence = ProtoAdapter.UINT64.decode(reader)
                5 -> builder.flags = ProtoAdapter.UINT64.decode(reader)
                6 -> try {
                    builder.severity = FileResponse.Severity.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                // Each occurrence of tag 7, 8 or 9 appends one element, so interleaved tags keep
                // each field's order: tags 7, 8, 7 give two malware names and one signature.
                7 -> malwareName.add(ProtoAdapter.STRING.decode(reader))
                8 -> signature.add(FileResponse.Signature2.ADAPTER.decode(reader))
                9 -> detections.add(FileResponse.Detection2.ADAPTER.decode(reader))
                else -> reader.readUnknownField(tag)
            }
        }
        builder.malwareName = malwareName
        builder.signature = signature
        builder.verifiedOfflineDetections = detections
        // The unknown bytes must reach the Builder before build, which reads them through
        // buildUnknownFields.
        builder.addUnknownFields(unknownFields)
        // Throws if no tag 1 arrived, and the exception also aborts any FileReputationResponse
        // decode that contains this entry.
        return builder.build()
    }

    // Unknown fields are dropped since their contents cannot be checked; the rest passes through.
    override fun redact(value: FileResponse): FileResponse =
        value.newBuilder().apply { clearUnknownFields() }.build()
}

/**
 * The reputation service's answer to a [FileRepRequest]: one [FileResponse] a requested file, in
 * request order (tag 1). Tags it does not know are kept as unknown fields.
 */
internal class FileReputationResponse(
    reputations: List<FileResponse> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FileReputationResponse, FileReputationResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * Stored through immutableCopyOf, so the mutable list built during decode cannot change the
     * message afterwards.
     */
    val reputations: List<FileResponse> = immutableCopyOf("reputations", reputations)

    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.reputations = reputations
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Equal only when the reputations match in the same order and the unknown bytes are identical.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileReputationResponse) return false
        return unknownFields == other.unknownFields && reputations == other.reputations
    }

    /**
     * Computed on every call rather than cached: the unknown bytes' hash times 37, plus the list's
     * hash.
     */
    override fun hashCode(): Int = unknownFields.hashCode() * 37 + reputations.hashCode()

    /**
     * Prints the list even when it is empty, as FileReputationResponse{reputations=[]}, and leaves
     * the unknown bytes out.
     */
    override fun toString(): String = "FileReputationResponse{reputations=$reputations}"

    class Builder : Message.Builder<FileReputationResponse, Builder>() {
        @JvmField
        var reputations: List<FileResponse> = emptyList()

        /**
         * Nothing is required; an empty list gives a valid, empty response.
         */
        override fun build(): FileReputationResponse = FileReputationResponse(reputations, buildUnknownFields())
    }

    internal companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FileReputationResponse> = object : ProtoAdapter<FileReputationResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            FileReputationResponse::class,
            "type.googleapis.com/filerep.proxy.file.FileReputationResponse",
            Syntax.PROTO_2,
            null
        ) {
            // Each FileResponse counts with its own tag and length prefix; an empty list adds
            // nothing beyond the unknown bytes' size.
            override fun encodedSize(value: FileReputationResponse): Int =
                value.unknownFields.size + FileResponse.ADAPTER.asRepeated().encodedSizeWithTag(1, value.reputations)

            override fun encode(writer: ProtoWriter, value: FileReputationResponse) {
                FileResponse.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.reputations)
                writer.writeBytes(value.unknownFields)
            }

            // A FileResponse without a key makes FileResponse.ADAPTER.decode throw, which ends
            // this decode; entries are not skipped one by one.
            override fun decode(reader: ProtoReader): FileReputationResponse {
                val reputations = mutableListOf<FileResponse>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> reputations.add(FileResponse.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Passes the collected unknown bytes straight to the constructor, without a
                // Builder.
                return FileReputationResponse(reputations, unknownFields)
            }

            // Redacts each entry through FileResponseAdapter.redact and drops this message's own
            // unknown bytes; entries keep their order.
            override fun redact(value: FileReputationResponse): FileReputationResponse =
                FileReputationResponse(value.reputations.map(FileResponse.ADAPTER::redact), ByteString.EMPTY)
        }
    }
}
