/*
 * Empty injectable singleton that holds no state and no methods.
 */
package com.minonia.android.networkmanager.reachability.utils

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectionTypeExtractor @Inject constructor() {
}
