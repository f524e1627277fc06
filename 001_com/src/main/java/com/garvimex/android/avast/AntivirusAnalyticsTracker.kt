/*
 * Holds a CompositeEventsTracker, exposed to Java callers as a plain field.
 */
package com.garvimex.android.avast

import com.garvimex.android.analytics.CompositeEventsTracker

class AntivirusAnalyticsTracker(@JvmField val eventsTracker: CompositeEventsTracker)
