package com.minonia.android.networkmanager.reachability

/**
 * The current connection type and its observers; BaseReachability implements it alongside its
 * network callback.
 */
interface Reachability {
    fun matchesConnectionType(type: String): Boolean

    fun addObserver(reachabilityObserving: ReachabilityObserving)

    fun removeObserver(reachabilityObserving: ReachabilityObserving)
}
