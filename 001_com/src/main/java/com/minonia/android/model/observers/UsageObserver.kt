/*
 * Callback for a Usage change, given the source and its storage figures.
 */
package com.minonia.android.model.observers

import com.minonia.android.model.usage.Usage

interface UsageObserver {
    fun onUsageChanged(usage: Usage, usedStorage: Long, totalAllowedStorage: Long)
}
