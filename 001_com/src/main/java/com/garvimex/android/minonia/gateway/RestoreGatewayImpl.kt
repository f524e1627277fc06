/*
 * Groups the restore category helper, the restore observer and the CloudSdk, and adds no behaviour
 * of its own.
 */
package com.garvimex.android.minonia.gateway

import com.garvimex.android.minonia.helper.RestoreCategoryHelperImpl
import com.minonia.android.cloud.sdk.CloudSdk

class RestoreGatewayImpl(
    val categoryHelper: RestoreCategoryHelperImpl,
    val observer: RestoreObserverGateway,
    val cloudSdk: CloudSdk
) : RestoreGateway {

}
