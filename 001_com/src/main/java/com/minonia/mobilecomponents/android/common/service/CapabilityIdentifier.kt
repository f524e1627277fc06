/*
 * Wraps a string so that identifiers compare by raw value rather than by object.
 */
package com.minonia.mobilecomponents.android.common.service

public class CapabilityIdentifier(public val rawValue: String) {
    /** The raw value, as work ids and tags name it. */
    public val id: String get() = rawValue

    /**
     * Equal rawValue means equal identifiers, so CapabilityManager lookups need not share the
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CapabilityIdentifier) return false

        if (rawValue != other.rawValue) return false

        return true
    }

    /**
     * Hashes rawValue so equal identifiers hash alike.
     */
    override fun hashCode(): Int {
        return rawValue.hashCode()
    }

    override fun toString(): String {
        return "CapabilityIdentifier(rawValue=$rawValue)"
    }
}
