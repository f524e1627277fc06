package com.minonia.mobilecomponents.android.common.capabilities.background

import com.minonia.mobilecomponents.android.common.service.Capability

/**
 * Adds no members; it only groups background capabilities under Capability.
 */
interface BackgroundCapability : Capability
