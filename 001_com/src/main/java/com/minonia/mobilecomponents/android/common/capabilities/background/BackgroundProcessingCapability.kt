/*
 * Immutable background capability: identifier, optional name and millisecond delay bounds are all
 * set once through the constructor.
 */
package com.minonia.mobilecomponents.android.common.capabilities.background

import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

class BackgroundProcessingCapability(
    override val identifier: CapabilityIdentifier,
    val name: String?,
    override val minDelayMillis: Long,
    override val maxDelayMillis: Long,
): BackgroundCapability
