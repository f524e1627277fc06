package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.burger.Burger

/**
 * What the community IQ reports need to reach the analytics service: the SDK's key, guid and
 * device details, and the burger that sends the events (null when none was given, and then no
 * event is sent).
 */
internal class ServiceConfig(
    val config: SdkConfig,
    val burger: Burger?
)
