/*
 * Read-only access to the stored push device token, which is null when unset.
 */
package com.garvimex.android.analytics.intercom.gateway

interface IntercomDeviceTokenGateway {

    val deviceToken: String?
}
