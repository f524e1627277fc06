/*
 * Empty interface with no methods, so it acts only as a type.
 */
package com.minonia.android.analytics.api;

public interface AnalyticsInboxCountListener {
}
