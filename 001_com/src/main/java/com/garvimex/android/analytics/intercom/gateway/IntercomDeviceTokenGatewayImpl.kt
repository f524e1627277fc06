/*
 * Reads the push token from shared preferences through the helper on each access, with no caching.
 */
package com.garvimex.android.analytics.intercom.gateway

import com.garvimex.android.analytics.intercom.helper.IntercomSharedPreferenceHelper

class IntercomDeviceTokenGatewayImpl(
    private val intercomSharedPreferenceHelper: IntercomSharedPreferenceHelper
): IntercomDeviceTokenGateway {

    override val deviceToken: String?
        get() = intercomSharedPreferenceHelper.getDeviceToken()
}
