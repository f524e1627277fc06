/*
 * Supplies Lean services by delegating to LeanServices: the analytics tracker, and a ScreenTracker
 * taken from LeanServices.getChat.
 */
package com.garnenex.lean.module;

import android.content.Context;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;

public class LeanProvidersModule
{
    public AnalyticsTracker provideLean(Context app) {
        return LeanServices.getAnalytics(app);
    }

    public ScreenTracker provideBase(Context app)
    {
        return LeanServices.getChat(app);
    }
}
