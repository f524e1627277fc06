package com.garvimex.android.analytics

import android.util.Log
import com.garvimex.android.analytics.model.Analytic

/**
 * Writes each tracked event to the log.
 */
class LogTracker : EventsTracker {
    override fun track(analytic: Analytic?) {
        Log.d("Analytics", analytic.toString())
    }

    override fun trackIntercomEvent(analytic: Analytic?) {}
}
