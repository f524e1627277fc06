package com.minonia.mobilecomponents.android.common.capabilities.background

import com.minonia.mobilecomponents.android.common.service.CapabilityIdentifier

/**
 * name may be null, and both delays are in milliseconds. The constructor stores the values as
 * given.
 */
class BackgroundProcessingCapability(
    override val identifier: CapabilityIdentifier,
    val name: String?,
    val minDelayMillis: Long,
    val maxDelayMillis: Long,
): BackgroundCapability
