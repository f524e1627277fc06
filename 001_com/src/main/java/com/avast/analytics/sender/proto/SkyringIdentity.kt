/*
 * Holds five optional fields, four strings under tags 1 to 4 and an AppMode enum under tag 5,
 * together with the bytes of tags it does not recognize. Values are immutable and are changed
 * through newBuilder or copy, both of which keep the unknown bytes. The companion ADAPTER reads
 * and writes the proto2 wire form and uses AppMode's own adapter for tag 5. An enum number other
 * than 1 or 2 is kept as raw data instead of failing the decode. Every method lists the five
 * fields by hand, so a new field must be added to each of them.
 */
package com.avast.analytics.sender.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okio.ByteString

class SkyringIdentity(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    @JvmField
    val group_id: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    @JvmField
    val logical_device_id: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    @JvmField
    val user_id: String? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    @JvmField
    val folder_id: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.avast.analytics.sender.proto.SkyringIdentity${'$'}AppMode#ADAPTER",
    )
    @JvmField
    val app_mode: AppMode? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SkyringIdentity, SkyringIdentity.Builder>(ADAPTER, unknownFields) {
    /**
     * Unknown bytes are copied into the builder, so rebuilding keeps tags this class cannot read,
     * including an unrecognized app_mode number.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.group_id = group_id
        builder.logical_device_id = logical_device_id
        builder.user_id = user_id
        builder.folder_id = folder_id
        builder.app_mode = app_mode
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * unknownFields is compared first, and messages that differ only there are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SkyringIdentity) return false
        if (unknownFields != other.unknownFields) return false
        if (group_id != other.group_id) return false
        if (logical_device_id != other.logical_device_id) return false
        if (user_id != other.user_id) return false
        if (folder_id != other.folder_id) return false
        if (app_mode != other.app_mode) return false
        return true
    }

    /**
     * 0 in the cached field means not yet computed. Each field is folded in as result * 37 plus
     * its hash, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (group_id?.hashCode() ?: 0)
            result = result * 37 + (logical_device_id?.hashCode() ?: 0)
            result = result * 37 + (user_id?.hashCode() ?: 0)
            result = result * 37 + (folder_id?.hashCode() ?: 0)
            result = result * 37 + (app_mode?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Each string is passed through sanitize before it is joined, while app_mode prints by its
     * enum name. Unset fields are left out entirely.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (group_id != null) result += """group_id=${sanitize(group_id)}"""
        if (logical_device_id != null) result += """logical_device_id=${sanitize(logical_device_id)}"""
        if (user_id != null) result += """user_id=${sanitize(user_id)}"""
        if (folder_id != null) result += """folder_id=${sanitize(folder_id)}"""
        if (app_mode != null) result += """app_mode=$app_mode"""
        return result.joinToString(prefix = "SkyringIdentity{", separator = ", ", postfix = "}")
    }

    /**
     * Parameters default to the current values, so copy(user_id = null) clears only user_id and
     * keeps the other fields and the unknown bytes.
     */
    fun copy(
        group_id: String? = this.group_id,
        logical_device_id: String? = this.logical_device_id,
        user_id: String? = this.user_id,
        folder_id: String? = this.folder_id,
        app_mode: AppMode? = this.app_mode,
        unknownFields: ByteString = this.unknownFields,
    ): SkyringIdentity = SkyringIdentity(group_id, logical_device_id, user_id, folder_id, 
            app_mode, unknownFields)

    /**
     * value holds the wire number, and 1 and 2 are the only numbers that have a constant.
     */
    enum class AppMode(
        override val value: Int,
    ) : WireEnum {
        ADMIN(1),
        CHILD(2);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<AppMode> = object : EnumAdapter<AppMode>(
                    AppMode::class, 
                    Syntax.PROTO_2, 
                    null) {
                // Lets EnumAdapter map a decoded number to a constant. A null result makes the
                // adapter throw EnumConstantNotFoundException, which decode catches.
                override fun fromValue(value: Int): AppMode? = AppMode.fromValue(value)
            }

            /**
             * Returns null for any other number, for example 0 or 3, instead of throwing.
             */
            @JvmStatic
            fun fromValue(value: Int): AppMode? = when (value) {
                1 -> ADMIN
                2 -> CHILD
                else -> null
            }
        }
    }

    /**
     * Mutable holder used by newBuilder. Its setters only assign and return the builder for
     * chaining, so no field is checked.
     */
    class Builder : Message.Builder<SkyringIdentity, Builder>() {
        @JvmField
        var group_id: String? = null

        @JvmField
        var logical_device_id: String? = null

        @JvmField
        var user_id: String? = null

        @JvmField
        var folder_id: String? = null

        @JvmField
        var app_mode: AppMode? = null

        fun group_id(group_id: String?): Builder {
            this.group_id = group_id
            return this
        }

        fun logical_device_id(logical_device_id: String?): Builder {
            this.logical_device_id = logical_device_id
            return this
        }

        fun user_id(user_id: String?): Builder {
            this.user_id = user_id
            return this
        }

        fun folder_id(folder_id: String?): Builder {
            this.folder_id = folder_id
            return this
        }

        fun app_mode(app_mode: AppMode?): Builder {
            this.app_mode = app_mode
            return this
        }

        /**
         * Attaches the bytes gathered through addUnknownFields, which newBuilder fills from the
         * source message.
         */
        override fun build(): SkyringIdentity {
            return SkyringIdentity(
                group_id = group_id,
                logical_device_id = logical_device_id,
                user_id = user_id,
                folder_id = folder_id,
                app_mode = app_mode,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SkyringIdentity> = object : ProtoAdapter<SkyringIdentity>(
            FieldEncoding.LENGTH_DELIMITED, 
            SkyringIdentity::class, 
            "type.googleapis.com/com.avast.analytics.sender.proto.SkyringIdentity", 
            Syntax.PROTO_2, 
            null
        ) {
            // Must match encode byte for byte: the unknown bytes plus each tagged field, where a
            // null field adds 0. For example, a group_id of "ab" alone measures 4: one key byte
            // for tag 1, one length byte and two content bytes.
            override fun encodedSize(value: SkyringIdentity): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.logical_device_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.folder_id)
                size += AppMode.ADAPTER.encodedSizeWithTag(5, value.app_mode)
                return size
            }

            // Fields are written in tag order 1 to 5 and the unknown bytes last, so an app_mode
            // number kept as unknown is written after the known fields.
            override fun encode(writer: ProtoWriter, value: SkyringIdentity) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.logical_device_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.folder_id)
                AppMode.ADAPTER.encodeWithTag(writer, 5, value.app_mode)
                writer.writeBytes(value.unknownFields)
            }

            // A field missing from the input stays null, and if a tag appears more than once, the
            // last value read wins.
            override fun decode(reader: ProtoReader): SkyringIdentity {
                var group_id: String? = null
                var logical_device_id: String? = null
                var user_id: String? = null
                var folder_id: String? = null
                var app_mode: AppMode? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> group_id = ProtoAdapter.STRING.decode(reader)
                        2 -> logical_device_id = ProtoAdapter.STRING.decode(reader)
                        3 -> user_id = ProtoAdapter.STRING.decode(reader)
                        4 -> folder_id = ProtoAdapter.STRING.decode(reader)
                        // For example, a tag 5 value of 3 has no AppMode constant. app_mode stays
                        // null, and the number is recorded as an unknown varint field under tag 5,
                        // which encode later writes back unchanged.
                        5 -> try {
                            app_mode = AppMode.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // e.value is the number that could not be mapped. addUnknownField puts
                            // it into the bytes that forEachTag returns.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SkyringIdentity(
                    group_id = group_id,
                    logical_device_id = logical_device_id,
                    user_id = user_id,
                    folder_id = folder_id,
                    app_mode = app_mode,
                    unknownFields = unknownFields
                )
            }

            // All five fields are kept as they are, and only the unknown bytes are cleared.
            override fun redact(value: SkyringIdentity): SkyringIdentity = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
