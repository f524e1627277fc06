/*
 * Groups the connectivity and network logger into one injected object, and @Singleton asks the
 * injector to share a single instance.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.data

import com.minonia.android.network.utils.NetworkLogger
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
data class BaseBrowserParams @Inject constructor(
    val connectivity: DvConnectivity,
    val logger: NetworkLogger
)
