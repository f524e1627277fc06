/*
 * Holds the SDK manager, the wifi security gateway and the notification channel gateway as public
 * properties, with no behaviour of its own.
 */
package com.garvimex.android.avast.wifiSecurity.controller

import com.garvimex.android.avast.common.AvastPartnerSdkManagerImp
import com.garvimex.android.avast.wifiSecurity.gateway.AvastWifiSecurityGatewayImpl
import com.garvimex.android.notification.channel.NotificationChannelGatewayImpl

class InitialisationControllerImpl(
    val avastPartnerSdkManager: AvastPartnerSdkManagerImp,
    val avastWifiSecurityGateway: AvastWifiSecurityGatewayImpl,
    val notificationChannelGateway: NotificationChannelGatewayImpl
)
