/*
 * Holds a field-injected CloudSdk; reading cloudSdk before injection throws
 * UninitializedPropertyAccessException.
 */
package com.minonia.android.cloud.sdk.di

import com.minonia.android.cloud.sdk.CloudSdk
import javax.inject.Inject

class CloudSdkInjectionWrapper {

    @Inject
    lateinit var cloudSdk: CloudSdk

}
