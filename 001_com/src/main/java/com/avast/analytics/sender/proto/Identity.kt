package com.avast.analytics.sender.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

import okio.ByteString

import kotlin.jvm.JvmField

/**
 * Who sends a record: the device, product and licence identifiers that AnalyticsModule.getIdentity
 * sets from the burger config. Every field is optional.
 */
class Identity(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val uuid: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val guid: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val hwid: String? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val vpn_name: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val wallet_key: String? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val container_id: String? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val machine_id: String? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val license: String? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.avast.analytics.sender.proto.SkyringIdentity#ADAPTER"
    )
    @JvmField
    val skyring_identity: SkyringIdentity? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Identity, Identity.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.uuid = uuid
        builder.guid = guid
        builder.hwid = hwid
        builder.vpn_name = vpn_name
        builder.wallet_key = wallet_key
        builder.container_id = container_id
        builder.machine_id = machine_id
        builder.license = license
        builder.skyring_identity = skyring_identity
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        uuid: String? = this.uuid,
        guid: String? = this.guid,
        hwid: String? = this.hwid,
        vpn_name: String? = this.vpn_name,
        wallet_key: String? = this.wallet_key,
        container_id: String? = this.container_id,
        machine_id: String? = this.machine_id,
        license: String? = this.license,
        skyring_identity: SkyringIdentity? = this.skyring_identity,
        unknownFields: ByteString = this.unknownFields
    ): Identity = Identity(uuid, guid, hwid, vpn_name, wallet_key, container_id, machine_id, license, skyring_identity, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Identity) return false
        if (unknownFields != other.unknownFields) return false
        if (uuid != other.uuid) return false
        if (guid != other.guid) return false
        if (hwid != other.hwid) return false
        if (vpn_name != other.vpn_name) return false
        if (wallet_key != other.wallet_key) return false
        if (container_id != other.container_id) return false
        if (machine_id != other.machine_id) return false
        if (license != other.license) return false
        if (skyring_identity != other.skyring_identity) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (uuid?.hashCode() ?: 0)
            result = result * 37 + (guid?.hashCode() ?: 0)
            result = result * 37 + (hwid?.hashCode() ?: 0)
            result = result * 37 + (vpn_name?.hashCode() ?: 0)
            result = result * 37 + (wallet_key?.hashCode() ?: 0)
            result = result * 37 + (container_id?.hashCode() ?: 0)
            result = result * 37 + (machine_id?.hashCode() ?: 0)
            result = result * 37 + (license?.hashCode() ?: 0)
            result = result * 37 + (skyring_identity?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (uuid != null) result += """uuid=${sanitize(uuid)}"""
        if (guid != null) result += """guid=${sanitize(guid)}"""
        if (hwid != null) result += """hwid=${sanitize(hwid)}"""
        if (vpn_name != null) result += """vpn_name=${sanitize(vpn_name)}"""
        if (wallet_key != null) result += """wallet_key=${sanitize(wallet_key)}"""
        if (container_id != null) result += """container_id=${sanitize(container_id)}"""
        if (machine_id != null) result += """machine_id=${sanitize(machine_id)}"""
        if (license != null) result += """license=${sanitize(license)}"""
        if (skyring_identity != null) result += """skyring_identity=$skyring_identity"""
        return result.joinToString(prefix = "Identity{", separator = ", ", postfix = "}")
    }

    class Builder : Message.Builder<Identity, Builder>() {
        @JvmField
        var uuid: String? = null

        @JvmField
        var guid: String? = null

        @JvmField
        var hwid: String? = null

        @JvmField
        var vpn_name: String? = null

        @JvmField
        var wallet_key: String? = null

        @JvmField
        var container_id: String? = null

        @JvmField
        var machine_id: String? = null

        @JvmField
        var license: String? = null

        @JvmField
        var skyring_identity: SkyringIdentity? = null

        fun uuid(uuid: String?) = apply {
            this.uuid = uuid
        }

        fun guid(guid: String?) = apply {
            this.guid = guid
        }

        fun hwid(hwid: String?) = apply {
            this.hwid = hwid
        }

        fun vpn_name(vpn_name: String?) = apply {
            this.vpn_name = vpn_name
        }

        fun wallet_key(wallet_key: String?) = apply {
            this.wallet_key = wallet_key
        }

        fun container_id(container_id: String?) = apply {
            this.container_id = container_id
        }

        fun machine_id(machine_id: String?) = apply {
            this.machine_id = machine_id
        }

        fun license(license: String?) = apply {
            this.license = license
        }

        fun skyring_identity(skyring_identity: SkyringIdentity?) = apply {
            this.skyring_identity = skyring_identity
        }

        override fun build() = Identity(
            uuid, guid, hwid, vpn_name, wallet_key, container_id, machine_id, license, skyring_identity,
            buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Identity> = object : ProtoAdapter<Identity>(
            FieldEncoding.LENGTH_DELIMITED,
            Identity::class,
            "type.googleapis.com/com.avast.analytics.sender.proto.Identity",
            Syntax.PROTO_2,
            null
        ) {
            override fun encodedSize(`value`: Identity): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uuid)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.guid)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.hwid)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.vpn_name)
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.wallet_key)
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.container_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.machine_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.license)
                size += SkyringIdentity.ADAPTER.encodedSizeWithTag(9, value.skyring_identity)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Identity) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uuid)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.guid)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.hwid)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vpn_name)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.wallet_key)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.container_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.machine_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.license)
                SkyringIdentity.ADAPTER.encodeWithTag(writer, 9, value.skyring_identity)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Identity {
                var uuid: String? = null
                var guid: String? = null
                var hwid: String? = null
                var vpn_name: String? = null
                var wallet_key: String? = null
                var container_id: String? = null
                var machine_id: String? = null
                var license: String? = null
                var skyring_identity: SkyringIdentity? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> uuid = ProtoAdapter.STRING.decode(reader)
                        2 -> guid = ProtoAdapter.STRING.decode(reader)
                        3 -> hwid = ProtoAdapter.STRING.decode(reader)
                        4 -> vpn_name = ProtoAdapter.STRING.decode(reader)
                        5 -> wallet_key = ProtoAdapter.STRING.decode(reader)
                        6 -> container_id = ProtoAdapter.STRING.decode(reader)
                        7 -> machine_id = ProtoAdapter.STRING.decode(reader)
                        8 -> license = ProtoAdapter.STRING.decode(reader)
                        9 -> skyring_identity = SkyringIdentity.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Identity(uuid, guid, hwid, vpn_name, wallet_key, container_id, machine_id, license, skyring_identity, reader.endMessageAndGetUnknownFields(token))
            }

            override fun redact(`value`: Identity): Identity = value.copy(
                skyring_identity = value.skyring_identity?.let(SkyringIdentity.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
