package com.minonia.android.analytics.api

import com.minonia.mobilecomponents.android.common.service.Capability
import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

/**
 * Interface representing the capability for analytics implementation.
 */
interface AnalyticsCapability : Capability {
    /**
     * Overrides the identifier property to provide the capability identifier.
     * @return The capability identifier associated with this analytics capability
     */
    override val identifier: CapabilityIdentifier
        get() = CapabilityIdentifier(toString())
}
