/*
 * Pairs an observer with the reachability it was last told, which is null until its first
 * delivery.
 */
package com.minonia.android.networkmanager.reachability.utils

import com.minonia.android.networkmanager.reachability.ReachabilityObserving

class ReachabilityObservingDispatcher(val observing: ReachabilityObserving) {
    var lastReachable: Boolean? = null
}
