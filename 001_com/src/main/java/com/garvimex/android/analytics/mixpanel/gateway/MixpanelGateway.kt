package com.garvimex.android.analytics.mixpanel.gateway

/**
 * Declares no members, so callers holding only this type cannot flush.
 */
interface MixpanelGateway {

}
