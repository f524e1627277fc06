/*
 * Models one protobuf message with eleven optional fields: nine byte strings, one browser enum and
 * one zigzag-encoded integer. It comes with a mutable builder, the enum and the adapter that moves
 * the message to and from the wire. Bytes reach ADAPTER.decode, which gathers tags in any order
 * into locals and then constructs an immutable Identity. Going out, the same adapter writes the
 * fields in tag order and then appends the raw unknown bytes. newBuilder and copy both start from
 * an existing message, so a caller can change a few fields and keep the rest, and hashCode caches
 * its result after the first call.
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
 * Every field is nullable and defaults to null, which stands for "absent on the wire".
 * unknownFields keeps the raw bytes of tags this class does not recognise, so they survive a
 * decode and re-encode round trip.
 */
class Identity(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val guid: ByteString? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val uuid: ByteString? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val token: ByteString? = null,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val auid: ByteString? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.avast.cloud.webrep.proto.Identity${'$'}BrowserType#ADAPTER"
    )
    @JvmField
    val browserType: BrowserType? = null,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#SINT32")
    @JvmField
    val token_verified: Int? = null,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val ip_address: ByteString? = null,
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val userid: ByteString? = null,
    @field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val product: ByteString? = null,
    @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val version: ByteString? = null,
    @field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val hwid: ByteString? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Identity, Identity.Builder>(ADAPTER, unknownFields) {
    // Each field plus the unknown bytes go into a fresh Builder. A new field must be added here
    // and also in build, copy, equals, hashCode, toString and all four adapter methods, or it is
    // silently lost on one of those paths.
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.guid = guid
        builder.uuid = uuid
        builder.token = token
        builder.auid = auid
        builder.browserType = browserType
        builder.token_verified = token_verified
        builder.ip_address = ip_address
        builder.userid = userid
        builder.product = product
        builder.version = version
        builder.hwid = hwid
        builder.addUnknownFields(unknownFields)
        return builder
    }

    // unknownFields is checked first. Two messages with identical known fields but different
    // unrecognised bytes therefore compare unequal. ByteString equality compares contents, not
    // identity.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Identity) return false
        val o: Identity = other
        if (unknownFields != o.unknownFields) return false
        if (guid != o.guid) return false
        if (uuid != o.uuid) return false
        if (token != o.token) return false
        if (auid != o.auid) return false
        if (browserType != o.browserType) return false
        if (token_verified != o.token_verified) return false
        if (ip_address != o.ip_address) return false
        if (userid != o.userid) return false
        if (product != o.product) return false
        if (version != o.version) return false
        if (hwid != o.hwid) return false
        return true
    }

    // The inherited hashCode field uses 0 to mean "not computed yet". A result that happens to be
    // 0 is recomputed on every call, which costs time but stays correct. Int overflow wraps
    // silently. For example, with only guid set to hash g and unknown hash u, the step gives
    // u*37+g, and each of the ten later fields then multiplies by 37 and adds 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + if (guid != null) guid.hashCode() else 0
            result = result * 37 + if (uuid != null) uuid.hashCode() else 0
            result = result * 37 + if (token != null) token.hashCode() else 0
            result = result * 37 + if (auid != null) auid.hashCode() else 0
            result = result * 37 + if (browserType != null) browserType.hashCode() else 0
            result = result * 37 + if (token_verified != null) token_verified.hashCode() else 0
            result = result * 37 + if (ip_address != null) ip_address.hashCode() else 0
            result = result * 37 + if (userid != null) userid.hashCode() else 0
            result = result * 37 + if (product != null) product.hashCode() else 0
            result = result * 37 + if (version != null) version.hashCode() else 0
            result = result * 37 + if (hwid != null) hwid.hashCode() else 0
            hashCode = result
        }
        return result
    }

    // Only non-null fields are listed, so a message with every field null prints as "Identity{}".
    // Byte strings appear through ByteString's own toString.
    override fun toString(): String {
        val result = ArrayList<String>()
        if (guid != null) result += """guid=$guid"""
        if (uuid != null) result += """uuid=$uuid"""
        if (token != null) result += """token=$token"""
        if (auid != null) result += """auid=$auid"""
        if (browserType != null) result += """browserType=$browserType"""
        if (token_verified != null) result += """token_verified=$token_verified"""
        if (ip_address != null) result += """ip_address=$ip_address"""
        if (userid != null) result += """userid=$userid"""
        if (product != null) result += """product=$product"""
        if (version != null) result += """version=$version"""
        if (hwid != null) result += """hwid=$hwid"""
        return result.joinToString(prefix = "Identity{", separator = ", ", postfix = "}")
    }

    // The defaults read the current values, so copy(token = null) clears only token. unknownFields
    // carries over unless it is passed explicitly.
    fun copy(
        guid: ByteString? = this.guid,
        uuid: ByteString? = this.uuid,
        token: ByteString? = this.token,
        auid: ByteString? = this.auid,
        browserType: BrowserType? = this.browserType,
        token_verified: Int? = this.token_verified,
        ip_address: ByteString? = this.ip_address,
        userid: ByteString? = this.userid,
        product: ByteString? = this.product,
        version: ByteString? = this.version,
        hwid: ByteString? = this.hwid,
        unknownFields: ByteString = this.unknownFields
    ): Identity =
            Identity(guid, uuid, token, auid, browserType, token_verified, ip_address, userid,
            product, version, hwid, unknownFields)

    // A mutable counterpart of Identity. The fields are public through JvmField, and each setter
    // returns this so calls can be chained. It is not meant to be shared across threads while it
    // is being filled.
    class Builder : Message.Builder<Identity, Builder>() {
        @JvmField
        var guid: ByteString? = null

        @JvmField
        var uuid: ByteString? = null

        @JvmField
        var token: ByteString? = null

        @JvmField
        var auid: ByteString? = null

        @JvmField
        var browserType: BrowserType? = null

        @JvmField
        var token_verified: Int? = null

        @JvmField
        var ip_address: ByteString? = null

        @JvmField
        var userid: ByteString? = null

        @JvmField
        var product: ByteString? = null

        @JvmField
        var version: ByteString? = null

        @JvmField
        var hwid: ByteString? = null

        fun guid(guid: ByteString?): Builder {
            this.guid = guid
            return this
        }

        fun uuid(uuid: ByteString?): Builder {
            this.uuid = uuid
            return this
        }

        fun token(token: ByteString?): Builder {
            this.token = token
            return this
        }

        fun auid(auid: ByteString?): Builder {
            this.auid = auid
            return this
        }

        fun browserType(browserType: BrowserType?): Builder {
            this.browserType = browserType
            return this
        }

        fun token_verified(token_verified: Int?): Builder {
            this.token_verified = token_verified
            return this
        }

        fun ip_address(ip_address: ByteString?): Builder {
            this.ip_address = ip_address
            return this
        }

        fun userid(userid: ByteString?): Builder {
            this.userid = userid
            return this
        }

        fun product(product: ByteString?): Builder {
            this.product = product
            return this
        }

        fun version(version: ByteString?): Builder {
            this.version = version
            return this
        }

        fun hwid(hwid: ByteString?): Builder {
            this.hwid = hwid
            return this
        }

        // No validation happens because every field is optional. A fresh Builder yields a message
        // with all fields null and whatever bytes were added through addUnknownFields.
        override fun build(): Identity = Identity(guid, uuid, token, auid, browserType,
                token_verified, ip_address, userid, product, version, hwid, buildUnknownFields())
    }

    // Each constant's number is the value written on the wire, and the numbers are not its ordinal
    // by contract. The spelling SAFAR is the constant's actual name and must stay as it is for
    // source compatibility.
    enum class BrowserType(
        override val value: Int
    ) : WireEnum {
        CHROME(0),
        FIREFOX(1),
        IE(2),
        OPERA(3),
        SAFAR(4),
        PRODUCTS(5),
        VIDEO(6);

        companion object {
            /**
             * The adapter converts numbers through fromValue below, and CHROME is passed as the
             * identity constant. A number with no constant makes the adapter throw
             * EnumConstantNotFoundException, which decode catches.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<BrowserType> = object :
                    EnumAdapter<BrowserType>(BrowserType::class, Syntax.PROTO_2, CHROME) {
                override fun fromValue(`value`: Int) = BrowserType.fromValue(value)
            }

            /**
             * Maps each wire number 0 to 6 to its constant. Any other value, for example 7 or -1,
             * returns null instead of throwing.
             */
            @JvmStatic
            fun fromValue(`value`: Int): BrowserType? = when (value) {
                0 -> CHROME
                1 -> FIREFOX
                2 -> IE
                3 -> OPERA
                4 -> SAFAR
                5 -> PRODUCTS
                6 -> VIDEO
                else -> null
            }
        }
    }

    companion object {
        /**
         * LENGTH_DELIMITED is used because the message is encoded as an embedded byte block. The
         * type URL string identifies the message when it is packed into a google.protobuf.Any.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Identity> = object : ProtoAdapter<Identity>(
            FieldEncoding.LENGTH_DELIMITED, 
            Identity::class, 
            "type.googleapis.com/com.avast.cloud.webrep.proto.Identity", 
            Syntax.PROTO_2, 
            null
        ) {
            // Sums the tag-plus-value size of every field. A null field contributes 0. For
            // example, a 16-byte guid costs 1 tag byte, 1 length byte and 16 data bytes, 18 in
            // total. This figure must match exactly what encode writes, because enclosing messages
            // use it as their length prefix.
            override fun encodedSize(value: Identity): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.guid)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.uuid)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.token)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(4, value.auid)
                size += BrowserType.ADAPTER.encodedSizeWithTag(5, value.browserType)
                size += ProtoAdapter.SINT32.encodedSizeWithTag(6, value.token_verified)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(7, value.ip_address)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(8, value.userid)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(9, value.product)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(10, value.version)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(11, value.hwid)
                return size
            }

            // Fields are written in ascending tag order and null ones are skipped. Unknown bytes
            // go last, so after a round trip they may sit after known fields even if they came
            // before them in the input.
            override fun encode(writer: ProtoWriter, value: Identity) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.guid)
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.uuid)
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.token)
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.auid)
                BrowserType.ADAPTER.encodeWithTag(writer, 5, value.browserType)
                ProtoAdapter.SINT32.encodeWithTag(writer, 6, value.token_verified)
                ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.ip_address)
                ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.userid)
                ProtoAdapter.BYTES.encodeWithTag(writer, 9, value.product)
                ProtoAdapter.BYTES.encodeWithTag(writer, 10, value.version)
                ProtoAdapter.BYTES.encodeWithTag(writer, 11, value.hwid)
                writer.writeBytes(value.unknownFields)
            }

            // All locals start as null. If a singular tag appears twice, the later value
            // overwrites the earlier one, following the protobuf rule that the last value wins.
            // Unrecognised tags go through readUnknownField, and forEachTag returns everything
            // they collected as unknownFields.
            override fun decode(reader: ProtoReader): Identity {
                var guid: ByteString? = null
                var uuid: ByteString? = null
                var token: ByteString? = null
                var auid: ByteString? = null
                var browserType: BrowserType? = null
                var token_verified: Int? = null
                var ip_address: ByteString? = null
                var userid: ByteString? = null
                var product: ByteString? = null
                var version: ByteString? = null
                var hwid: ByteString? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> guid = ProtoAdapter.BYTES.decode(reader)
                        2 -> uuid = ProtoAdapter.BYTES.decode(reader)
                        3 -> token = ProtoAdapter.BYTES.decode(reader)
                        4 -> auid = ProtoAdapter.BYTES.decode(reader)
                        // An enum number outside 0 to 6 is not dropped. With input 9, browserType
                        // stays null, 9 is stored as a varint unknown field under tag 5, and
                        // encode writes it back out unchanged.
                        5 -> try {
                            browserType = BrowserType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // SINT32 uses zigzag encoding, so the wire varint 1 decodes to -1, 2 to 1
                        // and 3 to -2. Small negative numbers therefore stay short.
                        6 -> token_verified = ProtoAdapter.SINT32.decode(reader)
                        7 -> ip_address = ProtoAdapter.BYTES.decode(reader)
                        8 -> userid = ProtoAdapter.BYTES.decode(reader)
                        9 -> product = ProtoAdapter.BYTES.decode(reader)
                        10 -> version = ProtoAdapter.BYTES.decode(reader)
                        11 -> hwid = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Identity(
                    guid = guid,
                    uuid = uuid,
                    token = token,
                    auid = auid,
                    browserType = browserType,
                    token_verified = token_verified,
                    ip_address = ip_address,
                    userid = userid,
                    product = product,
                    version = version,
                    hwid = hwid,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared here. Every known field, including the token and
            // address bytes, is kept because none of them is marked as redacted.
            override fun redact(value: Identity): Identity = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * A fixed serialization version, so serialized Identity objects stay readable as long as
         * this constant is unchanged.
         */
        private const val serialVersionUID: Long = 0L
    }
}
