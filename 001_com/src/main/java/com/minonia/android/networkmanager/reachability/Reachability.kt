package com.minonia.android.networkmanager.reachability

/**
 * Marker type; BaseReachability implements it alongside its network callback.
 */
interface Reachability
