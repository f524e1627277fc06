package com.avast.android.sdk.networksecurity.partner.detection

/**
 * Type under which the network connection check is provided.
 */
interface NetworkConnectionCheck
