/*
 * Keeps one process-wide, nullable CloudSdk reference. getCloudSdk returns null until setCloudSdk
 * has stored a value.
 */
package com.garvimex.android.minonia.gateway

import com.minonia.android.cloud.sdk.CloudSdk

class CloudSdkGatewayImpl private constructor() {
    private var cloudSdk: CloudSdk? = null

    companion object {
        internal val instance: CloudSdkGatewayImpl
            get() = Holder.INSTANCE
    }

    /**
     * The JVM creates INSTANCE once, on the first access to instance.
     */
    private object Holder {
        val INSTANCE = CloudSdkGatewayImpl()
    }

    internal fun getCloudSdk(): CloudSdk? {
        return cloudSdk
    }

    internal fun setCloudSdk(cloudSdk: CloudSdk?) {
        this.cloudSdk = cloudSdk
    }

}
