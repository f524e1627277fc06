/*
 * Collects Wi-Fi scan results: adds successes with timestamps or failure reasons, persists or
 * clears them, and signals completion.
 */
package com.garvimex.android.avast.wifiSecurity.gateway;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public interface WifiScanResultGateway {
    void notifyScanComplete();
    void addResult(@Nullable JSONObject result, long timeStamp) throws JSONException;
    void addFailedResult(@Nullable JSONObject reason);
    void persistResults();
    void clearResults();
}
