package com.minonia.mobilecomponents.android.common.capabilities.background

import com.minonia.mobilecomponents.android.common.service.Capability

/**
 * A capability whose work is scheduled periodically, with delays in milliseconds.
 */
interface BackgroundCapability : Capability {
    val minDelayMillis: Long
    val maxDelayMillis: Long
}
