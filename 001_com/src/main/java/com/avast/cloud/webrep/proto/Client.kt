/*
 * Defines the Client protobuf message (proto2, built on the Wire runtime), which carries six
 * optional fields under tags 1 to 6, and its nested CType enum. Client objects are immutable;
 * changes go through newBuilder or copy and come back through Builder.build. The companion ADAPTER
 * turns wire bytes into a Client: decode reads tags into local variables and then calls the
 * constructor. The reverse path runs encodedSize and encode, which write each field that is
 * present in tag order. Bytes for tags the code does not know travel in unknownFields, so a decode
 * followed by an encode keeps them. The hash is computed once and cached in the inherited hashCode
 * field.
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
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okio.ByteString

/**
 * Every field is nullable and defaults to null, which means the field is absent on the wire.
 * unknownFields holds the raw bytes of unrecognized tags and defaults to empty.
 */
class Client(
    @field:WireField(
        tag = 1,
        adapter = "com.avast.cloud.webrep.proto.AvastIdentity#ADAPTER"
    )
    @JvmField
    val id: AvastIdentity? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.avast.cloud.webrep.proto.Client${'$'}CType#ADAPTER"
    )
    @JvmField
    val type: CType? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.avast.cloud.webrep.proto.BrowserExtInfo#ADAPTER"
    )
    @JvmField
    val browserExtInfo: BrowserExtInfo? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.avast.cloud.webrep.proto.MessageClientInfo#ADAPTER"
    )
    @JvmField
    val messageClientInfo: MessageClientInfo? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.avast.cloud.webrep.proto.BrowserCleanUpInfo#ADAPTER"
    )
    @JvmField
    val browserCleanUpInfo: BrowserCleanUpInfo? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.avast.cloud.webrep.proto.AvastMobileSecurityInfo#ADAPTER"
    )
    @JvmField
    val amsInfo: AvastMobileSecurityInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Client, Client.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies every field and the unknown bytes. Calling build() on a builder that has not been
     * touched therefore gives a Client equal to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.type = type
        builder.browserExtInfo = browserExtInfo
        builder.messageClientInfo = messageClientInfo
        builder.browserCleanUpInfo = browserCleanUpInfo
        builder.amsInfo = amsInfo
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Any argument that is left out keeps its current value. Passing null explicitly clears that
     * field.
     */
    fun copy(
        id: AvastIdentity? = this.id,
        type: CType? = this.type,
        browserExtInfo: BrowserExtInfo? = this.browserExtInfo,
        messageClientInfo: MessageClientInfo? = this.messageClientInfo,
        browserCleanUpInfo: BrowserCleanUpInfo? = this.browserCleanUpInfo,
        amsInfo: AvastMobileSecurityInfo? = this.amsInfo,
        unknownFields: ByteString = this.unknownFields
    ): Client = Client(id, type, browserExtInfo, messageClientInfo, browserCleanUpInfo, amsInfo,
            unknownFields)

        /**
         * unknownFields is compared first. Two messages with the same known fields but different
         * unknown bytes are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            }
            if (other !is Client) {
                return false
            }
            if (unknownFields != other.unknownFields) {
                return false
            }

            return id == other.id &&
                    type == other.type &&
                    browserExtInfo == other.browserExtInfo &&
                    messageClientInfo == other.messageClientInfo &&
                    browserCleanUpInfo == other.browserCleanUpInfo &&
                    amsInfo == other.amsInfo

        }

        /**
         * A cached value of 0 means the hash has not been computed yet, so a message whose real
         * hash is 0 recomputes it on every call. For example, with all six fields null the result
         * is unknownFields.hashCode() multiplied by 37 six times, wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (id?.hashCode() ?: 0)
                result = result * 37 + (type?.hashCode() ?: 0)
                result = result * 37 + (browserExtInfo?.hashCode() ?: 0)
                result = result * 37 + (messageClientInfo?.hashCode() ?: 0)
                result = result * 37 + (browserCleanUpInfo?.hashCode() ?: 0)
                result = result * 37 + (amsInfo?.hashCode() ?: 0)
                hashCode = result

            }
            return result
        }

        /**
         * Only fields that are not null are listed. A message with no fields set prints as
         * "Client{}".
         */
        override fun toString(): String {

            val result = mutableListOf<String>()
            if (id != null) {
                result += """id=$id"""
            }
            if (type != null) {
                result += """type=$type"""
            }
            if (browserExtInfo != null) {
                result += """browserExtInfo=$browserExtInfo"""
            }
            if (messageClientInfo != null) {
                result += """messageClientInfo=$messageClientInfo"""
            }
            if (browserCleanUpInfo != null) {
                result += """browserCleanUpInfo=$browserCleanUpInfo"""
            }
            if (amsInfo != null) {
                result += """amsInfo=$amsInfo"""
            }
            return result.joinToString(
                prefix = "Client{", separator = ", ",
                postfix = "}"
            )

        }

        /**
         * value is the number written on the wire. The order of the constants does not matter for
         * encoding; only these numbers do.
         */
        enum class CType(
            override val value: Int
        ) : WireEnum {
            TEST(1),
            AVAST(2),
            BROWSER_EXT(3),
            MESSAGE(4),
            PARTNER(5),
            WEBSITE(6),
            BROWSER_CLEANUP(7),
            BACKEND(8);

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<CType> =
                    object : EnumAdapter<CType>(CType::class, Syntax.PROTO_2, null) {
                        override fun fromValue(value: Int): CType? = CType.fromValue(value)
                    }

                @JvmStatic
                fun fromValue(value: Int): CType? = when (value) {
                    1 -> TEST
                    2 -> AVAST
                    3 -> BROWSER_EXT
                    4 -> MESSAGE
                    5 -> PARTNER
                    6 -> WEBSITE
                    7 -> BROWSER_CLEANUP
                    8 -> BACKEND
                    else -> null
                }
            }
        }

        /**
         * A mutable counterpart of Client. The fields are public through JvmField so Java code can
         * assign them directly, and each setter returns this so calls can be chained.
         */
        class Builder : Message.Builder<Client, Builder>() {
            @JvmField
            var id: AvastIdentity? = null

            @JvmField
            var type: CType? = null

            @JvmField
            var browserExtInfo: BrowserExtInfo? = null

            @JvmField
            var messageClientInfo: MessageClientInfo? = null

            @JvmField
            var browserCleanUpInfo: BrowserCleanUpInfo? = null

            @JvmField
            var amsInfo: AvastMobileSecurityInfo? = null

            fun id(id: AvastIdentity?): Builder {
                this.id = id
                return this
            }

            fun type(type: CType?): Builder {
                this.type = type
                return this
            }

            fun browserExtInfo(browserExtInfo: BrowserExtInfo?): Builder {
                this.browserExtInfo = browserExtInfo
                return this
            }

            fun messageClientInfo(messageClientInfo: MessageClientInfo?): Builder {
                this.messageClientInfo = messageClientInfo
                return this
            }

            fun browserCleanUpInfo(browserCleanUpInfo: BrowserCleanUpInfo?): Builder {
                this.browserCleanUpInfo = browserCleanUpInfo
                return this
            }

            fun amsInfo(amsInfo: AvastMobileSecurityInfo?): Builder {
                this.amsInfo = amsInfo
                return this
            }

            /**
             * buildUnknownFields returns the bytes that were added through addUnknownFields, such
             * as those carried over by newBuilder. If none were added, it returns empty bytes.
             */
            override fun build(): Client {
                return Client(
                    id = id,
                    type = type,
                    browserExtInfo = browserExtInfo,
                    messageClientInfo = messageClientInfo,
                    browserCleanUpInfo = browserCleanUpInfo,
                    amsInfo = amsInfo,
                    unknownFields = buildUnknownFields()
                )
            }
        }

        companion object {
            /**
             * LENGTH_DELIMITED is used because a Client nested inside another message is written
             * with a length prefix. The type URL identifies the message when it is packed into an
             * Any.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Client> = object : ProtoAdapter<Client>(
                FieldEncoding.LENGTH_DELIMITED,
                Client::class,
                "type.googleapis.com/com.avast.cloud.webrep.proto.Client",
                Syntax.PROTO_2,
                null
            ) {
                // The result must equal the number of bytes that encode writes, because a
                // length-delimited parent writes this size before the content. A null field adds 0
                // because Wire's encodedSizeWithTag skips null values.
                override fun encodedSize(value: Client): Int {
                    var size = value.unknownFields.size
                    size += AvastIdentity.ADAPTER.encodedSizeWithTag(1, value.id)
                    size += CType.ADAPTER.encodedSizeWithTag(2, value.type)
                    size += BrowserExtInfo.ADAPTER.encodedSizeWithTag(
                        3,
                        value.browserExtInfo
                    )
                    size += MessageClientInfo.ADAPTER.encodedSizeWithTag(
                        4,
                        value.messageClientInfo
                    )
                    size += BrowserCleanUpInfo.ADAPTER.encodedSizeWithTag(
                        5,
                        value.browserCleanUpInfo
                    )
                    size += AvastMobileSecurityInfo.ADAPTER.encodedSizeWithTag(
                        6,
                        value.amsInfo
                    )
                    return size
                }

                // Known fields are written in ascending tag order and the unknown bytes are
                // appended last. After a round trip, unknown fields therefore come after the known
                // ones, even if they were interleaved in the input.
                override fun encode(writer: ProtoWriter, value: Client) {
                    AvastIdentity.ADAPTER.encodeWithTag(writer, 1, value.id)
                    CType.ADAPTER.encodeWithTag(writer, 2, value.type)
                    BrowserExtInfo.ADAPTER.encodeWithTag(writer, 3, value.browserExtInfo)
                    MessageClientInfo.ADAPTER.encodeWithTag(
                        writer,
                        4,
                        value.messageClientInfo
                    )
                    BrowserCleanUpInfo.ADAPTER.encodeWithTag(
                        writer,
                        5,
                        value.browserCleanUpInfo
                    )
                    AvastMobileSecurityInfo.ADAPTER.encodeWithTag(writer, 6, value.amsInfo)
                    writer.writeBytes(value.unknownFields)
                }

                // Every local starts as null. If a tag appears more than once, the later value
                // overwrites the earlier one. Tags not handled here go to readUnknownField, and
                // forEachTag returns the bytes collected for them.
                override fun decode(reader: ProtoReader): Client {
                    var id: AvastIdentity? = null
                    var type: CType? = null
                    var browserExtInfo: BrowserExtInfo? = null
                    var messageClientInfo: MessageClientInfo? = null
                    var browserCleanUpInfo: BrowserCleanUpInfo? = null
                    var amsInfo: AvastMobileSecurityInfo? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> id = AvastIdentity.ADAPTER.decode(reader)
                            // For example, a type varint of 9 makes fromValue return null and the
                            // adapter throw. The value is then stored as an unknown varint under
                            // tag 2. The type field stays null, but the 9 is written back out on
                            // re-encode.
                            2 -> try {
                                type = CType.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                // Unknown enum values are kept as unknown varint fields
                                reader.addUnknownField(tag, FieldEncoding.VARINT,
                                        e.value.toLong())
                            }
                            3 -> browserExtInfo = BrowserExtInfo.ADAPTER.decode(reader)
                            4 -> messageClientInfo =
                                MessageClientInfo.ADAPTER.decode(reader)
                            5 -> browserCleanUpInfo =
                                BrowserCleanUpInfo.ADAPTER.decode(reader)
                            6 -> amsInfo =
                                AvastMobileSecurityInfo.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Client(
                        id = id,
                        type = type,
                        browserExtInfo = browserExtInfo,
                        messageClientInfo = messageClientInfo,
                        browserCleanUpInfo = browserCleanUpInfo,
                        amsInfo = amsInfo,
                        unknownFields = unknownFields
                    )
                }

                // Nested messages are redacted by their own adapters. type has no redact step and
                // is copied as it is. Unknown fields are dropped, because their content cannot be
                // checked for data that needs redacting.
                override fun redact(value: Client): Client = value.copy(
                    id = value.id?.let(AvastIdentity.ADAPTER::redact),
                    browserExtInfo = value.browserExtInfo?.let(BrowserExtInfo.ADAPTER::redact),
                    messageClientInfo = value.messageClientInfo?.let(MessageClientInfo.ADAPTER::redact),
                    browserCleanUpInfo = value.browserCleanUpInfo?.let(BrowserCleanUpInfo.ADAPTER::redact),
                    amsInfo = value.amsInfo?.let(AvastMobileSecurityInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            private const val serialVersionUID: Long = 0L
        }
    }
