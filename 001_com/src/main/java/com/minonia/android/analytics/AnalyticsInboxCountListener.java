/*
 * Memberless interface used purely as a type, with no callbacks declared.
 */
package com.minonia.android.analytics;

public interface AnalyticsInboxCountListener {
}
