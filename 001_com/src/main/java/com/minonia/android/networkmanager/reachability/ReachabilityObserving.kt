/*
 * Declares the listener side: an observer names the connection type it wants and receives
 * reachable or unreachable callbacks.
 */
package com.minonia.android.networkmanager.reachability

import com.minonia.android.networkmanager.reachability.impl.BaseReachability

interface ReachabilityObserving {
    val connectionType: String
    fun onReachable(reachability: BaseReachability)
    fun onUnreachable()
}
