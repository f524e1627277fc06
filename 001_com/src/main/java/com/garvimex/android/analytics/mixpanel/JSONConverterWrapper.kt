/*
 * An empty class passed to MixpanelGatewayImpl when RNMixpanelModule builds its gateway.
 */
package com.garvimex.android.analytics.mixpanel

class JSONConverterWrapper
