package com.avast.android.sdk.networksecurity.partner.detection

/**
 * Type under which the network security configuration is provided.
 */
interface SecurityConfig
