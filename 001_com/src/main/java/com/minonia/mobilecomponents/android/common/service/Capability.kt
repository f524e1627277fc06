/*
 * Anything CapabilityManager registers, matched by its value-compared CapabilityIdentifier.
 */
package com.minonia.mobilecomponents.android.common.service

// Platform-wide capabilities
public interface Capability {
    public val identifier: CapabilityIdentifier
}
