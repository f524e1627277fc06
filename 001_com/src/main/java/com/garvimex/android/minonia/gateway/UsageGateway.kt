/*
 * Observer interface for usage changes; it adds nothing to UsageObserver.
 */
package com.garvimex.android.minonia.gateway

import com.minonia.android.model.observers.UsageObserver

interface UsageGateway : UsageObserver {
}
