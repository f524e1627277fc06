/*
 * Holds the application and the Wi-Fi security analytics tracker; it declares no behaviour of its
 * own.
 */
package com.garvimex.android.avast.wifiSecurity.notification

import com.garvimex.android.MainApplication
import com.garvimex.android.avast.wifiSecurity.WiFiSecurityAnalyticTracker

class NotificationHandlerImpl(val application: MainApplication, val analyticTracker: WiFiSecurityAnalyticTracker)
