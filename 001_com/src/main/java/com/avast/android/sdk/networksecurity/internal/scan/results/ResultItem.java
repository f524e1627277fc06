package com.avast.android.sdk.networksecurity.internal.scan.results;

/**
 * Marker interface for all scan results.
 */
public interface ResultItem {
}
