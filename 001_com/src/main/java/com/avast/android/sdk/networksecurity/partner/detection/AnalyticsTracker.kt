/*
 * Marker type with no members; NetworkScanner casts it to AnalyticsHelper2.
 */
package com.avast.android.sdk.networksecurity.partner.detection

interface AnalyticsTracker{
}
