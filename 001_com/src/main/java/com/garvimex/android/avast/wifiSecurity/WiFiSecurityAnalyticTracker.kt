/*
 * Wraps a composite events tracker for Wi-Fi security notification and scan-result handlers.
 */
package com.garvimex.android.avast.wifiSecurity

import com.garvimex.android.analytics.CompositeEventsTracker

class WiFiSecurityAnalyticTracker(val eventsTracker: CompositeEventsTracker)
