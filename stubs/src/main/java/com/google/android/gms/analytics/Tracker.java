// Stand-in for com.google.android.gms.analytics (Google Analytics for Play services), which no
// registry serves. A tracker keeps its fields and the hits sent through it in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void enableExceptionReporting(boolean enable) {
        fields.put("exceptionReporting", String.valueOf(enable));
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        fields.put("&ate", String.valueOf(enable));
    }

    public void enableAutoActivityTracking(boolean enable) {
        fields.put("autoActivityTracking", String.valueOf(enable));
    }

    public void setAnonymizeIp(boolean anonymize) {
        fields.put("&aip", String.valueOf(anonymize));
    }

    public void setUseSecure(boolean useSecure) {
        fields.put("useSecure", String.valueOf(useSecure));
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public String get(String key) {
        return fields.get(key);
    }

    /** Records the hit with the tracker's fields beneath the hit's own. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        hits.add(hit);
    }

    public List<Map<String, String>> getSentHits() {
        return hits;
    }
}
