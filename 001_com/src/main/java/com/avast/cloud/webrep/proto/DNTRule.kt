/*
 * DNTRule is an immutable proto2 message for the Wire runtime, with six optional scalar fields
 * (tags 1–6) and two repeated string lists (tags 7 and 8). Bytes reach an instance through the
 * companion ADAPTER's decode, and an instance goes back to bytes through encodedSize and encode. A
 * Builder gives the mutable route: newBuilder copies a rule into it and build creates a new rule.
 * Tags the decoder does not know are kept as raw bytes in unknownFields, which are re-emitted on
 * encode and count in equals and hashCode. The nested Category enum maps its wire numbers through
 * its own adapter.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import java.io.IOException
import okio.ByteString

/**
 * A null scalar means the field was absent on the wire, not that it was set to a default. The two
 * lists are plain constructor parameters because the class stores them through immutableCopyOf
 * below.
 */
class DNTRule(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
    )
    @JvmField
    val id: Int? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    @JvmField
    val name: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.avast.cloud.webrep.proto.DNTRule${'$'}Category#ADAPTER",
    )
    @JvmField
    val category: Category? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    @JvmField
    val pattern: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    )
    @JvmField
    val active: Boolean? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
    )
    @JvmField
    val replacement: String? = null,
    settings: List<String> = emptyList(),
    domains: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DNTRule, DNTRule.Builder>(ADAPTER, unknownFields) {
    /**
     * Repeated field with tag 7. Each decoded occurrence adds one element, in wire order.
     */
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
    )
    @JvmField
    val settings: List<String> = immutableCopyOf("settings", settings)

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
    )
    @JvmField
    val domains: List<String> = immutableCopyOf("domains", domains)

    /**
     * Copies every field, including unknownFields, so calling build() on an untouched builder
     * gives a rule equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.name = name
        builder.category = category
        builder.pattern = pattern
        builder.active = active
        builder.replacement = replacement
        builder.settings = settings
        builder.domains = domains
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Each parameter defaults to the current value, so copy(active = false) changes only that
     * field and keeps unknownFields. redact relies on this to clear just the unknown bytes.
     */
    fun copy(
        id: Int? = this.id,
        name: String? = this.name,
        category: Category? = this.category,
        pattern: String? = this.pattern,
        active: Boolean? = this.active,
        replacement: String? = this.replacement,
        settings: List<String> = this.settings,
        domains: List<String> = this.domains,
        unknownFields: ByteString = this.unknownFields,
    ): DNTRule = DNTRule(id, name, category, pattern, active, replacement, settings, domains, unknownFields)

    /**
     * unknownFields is compared too. Two rules with the same known fields but different unknown
     * bytes are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DNTRule) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (category != other.category) return false
        if (pattern != other.pattern) return false
        if (active != other.active) return false
        if (replacement != other.replacement) return false
        if (settings != other.settings) return false
        if (domains != other.domains) return false
        return true
    }

    /**
     * The hash is cached in the base class, and 0 means "not yet computed". A rule whose real hash
     * is 0 is recomputed on every call. This is harmless because the fields never change.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        // Each step multiplies the running value by 37 and adds the field's hash, with an absent
        // field adding 0. The field order here therefore affects the result.
        result = result * 37 + (id?.hashCode() ?: 0)
        result = result * 37 + (name?.hashCode() ?: 0)
        result = result * 37 + (category?.hashCode() ?: 0)
        result = result * 37 + (pattern?.hashCode() ?: 0)
        result = result * 37 + (active?.hashCode() ?: 0)
        result = result * 37 + (replacement?.hashCode() ?: 0)
        result = result * 37 + settings.hashCode()
        result = result * 37 + domains.hashCode()
        super.hashCode = result
        return result
    }

    /**
     * Only fields that are set appear, and strings and lists pass through sanitize. For example,
     * id=5 and active=true with everything else absent gives "DNTRule{id=5, active=true}".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (id != null) result += """id=$id"""
        if (name != null) result += """name=${sanitize(name)}"""
        if (category != null) result += """category=$category"""
        if (pattern != null) result += """pattern=${sanitize(pattern)}"""
        if (active != null) result += """active=$active"""
        if (replacement != null) result += """replacement=${sanitize(replacement)}"""
        if (settings.isNotEmpty()) result += """settings=${sanitize(settings)}"""
        if (domains.isNotEmpty()) result += """domains=${sanitize(domains)}"""
        return result.joinToString(prefix = "DNTRule{", separator = ", ", postfix = "}")
    }

    /**
     * value is the number written on the wire. The numbers skip from 5 to 11, so 6 through 10 and
     * anything above 13 are not constants.
     */
    enum class Category(override val value: Int) : WireEnum {
        OTHERS(0),
        WEB_ANALYTICS(1),
        WEB_TOOLS(2),
        AD_TRACKING(3),
        AD_ANALYTICS(4),
        AD_DELIVERY(5),
        SOCIAL_BUTTONS(11),
        SOCIAL_LOGIN(12),
        SOCIAL_WIDGET(13),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Category> = object : EnumAdapter<Category>(
                Category::class,
                Syntax.PROTO_2,
                OTHERS
            ) {
                override fun fromValue(value: Int): Category? = Category.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): Category? = when (value) {
                0 -> OTHERS
                1 -> WEB_ANALYTICS
                2 -> WEB_TOOLS
                3 -> AD_TRACKING
                4 -> AD_ANALYTICS
                5 -> AD_DELIVERY
                11 -> SOCIAL_BUTTONS
                12 -> SOCIAL_LOGIN
                13 -> SOCIAL_WIDGET
                else -> null
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DNTRule> = object : ProtoAdapter<DNTRule>(
            FieldEncoding.LENGTH_DELIMITED, 
            DNTRule::class, 
            "type.googleapis.com/com.avast.cloud.webrep.proto.DNTRule", 
            Syntax.PROTO_2, 
            null
        ) {
            override fun encodedSize(value: DNTRule): Int {
                // Starts with the raw unknown bytes, because encode writes them after the known
                // fields.
                var size = value.unknownFields.size
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                size += Category.ADAPTER.encodedSizeWithTag(3, value.category)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.pattern)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.active)
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.replacement)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.settings)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.domains)
                return size
            }

            @Throws(IOException::class)
            override fun encode(writer: ProtoWriter, value: DNTRule) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                Category.ADAPTER.encodeWithTag(writer, 3, value.category)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pattern)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.active)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.replacement)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.settings)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.domains)
                writer.writeBytes(value.unknownFields)
            }

            @Throws(IOException::class)
            override fun decode(reader: ProtoReader): DNTRule {
                var id: Int? = null
                var name: String? = null
                var category: Category? = null
                var pattern: String? = null
                var active: Boolean? = null
                var replacement: String? = null
                val settings = mutableListOf<String>()
                val domains = mutableListOf<String>()
                // The lambda runs once per tag. Bytes read through readUnknownField or added with
                // addUnknownField are collected and returned as the unknown-field ByteString.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag occurs more than once, each read overwrites the
                        // variable, so the last value read is kept.
                        1 -> id = ProtoAdapter.INT32.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        // An unknown category number, such as 7, leaves category null but is
                        // stored as a VARINT unknown field under tag 3. Re-encoding then keeps the
                        // number instead of losing it.
                        3 -> try {
                            category = Category.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> pattern = ProtoAdapter.STRING.decode(reader)
                        5 -> active = ProtoAdapter.BOOL.decode(reader)
                        6 -> replacement = ProtoAdapter.STRING.decode(reader)
                        7 -> settings += ProtoAdapter.STRING.decode(reader)
                        8 -> domains += ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DNTRule(
                    id = id,
                    name = name,
                    category = category,
                    pattern = pattern,
                    active = active,
                    replacement = replacement,
                    settings = settings,
                    domains = domains,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped. Every known field, including the strings and
            // both lists, is kept as is.
            override fun redact(value: DNTRule): DNTRule = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }

    /**
     * Public mutable fields with chaining setters. Nothing is checked until build, except the
     * null-element check in the two list setters.
     */
    class Builder : Message.Builder<DNTRule, Builder>() {
        @JvmField
        var id: Int? = null

        @JvmField
        var name: String? = null

        @JvmField
        var category: Category? = null

        @JvmField
        var pattern: String? = null

        @JvmField
        var active: Boolean? = null

        @JvmField
        var replacement: String? = null

        /**
         * Starts empty, so a builder that never sets the list builds a rule with no settings.
         */
        @JvmField
        var settings: List<String> = listOf()

        @JvmField
        var domains: List<String> = listOf()

        fun id(id: Int?): Builder {
            this.id = id
            return this
        }

        fun name(name: String?): Builder {
            this.name = name
            return this
        }

        fun category(category: Category?): Builder {
            this.category = category
            return this
        }

        fun pattern(pattern: String?): Builder {
            this.pattern = pattern
            return this
        }

        fun active(active: Boolean?): Builder {
            this.active = active
            return this
        }

        fun replacement(replacement: String?): Builder {
            this.replacement = replacement
            return this
        }

        /**
         * checkElementsNotNull runs before the assignment, so a list with a null element is
         * rejected and the previous value stays in place.
         */
        fun settings(settings: List<String>): Builder {
            checkElementsNotNull(settings)
            this.settings = settings
            return this
        }

        fun domains(domains: List<String>): Builder {
            checkElementsNotNull(domains)
            this.domains = domains
            return this
        }

        /**
         * buildUnknownFields supplies whatever newBuilder or other callers passed to
         * addUnknownFields. The lists go through the constructor, which stores them via
         * immutableCopyOf.
         */
        override fun build(): DNTRule = DNTRule(
            id = id,
            name = name,
            category = category,
            pattern = pattern,
            active = active,
            replacement = replacement,
            settings = settings,
            domains = domains,
            unknownFields = buildUnknownFields()
        )
    }
}
