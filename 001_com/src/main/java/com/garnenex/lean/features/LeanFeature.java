/*
 * Lists the lean client features, each with a stored key and an optional remote lookup key.
 * NPS_SURVEY has no lookup key, so remote flags never map onto it.
 */
package com.garnenex.lean.features;

import com.garnenex.common.util.Maybe;

public enum LeanFeature {
    INTERCOM("intercom", Maybe.just("intercom")),
    NPS_SURVEY("nps_survey", Maybe.<String>nothing());

    public final String key;
    public final Maybe<String> lookupKey;

    LeanFeature(String key, Maybe<String> lookupKey) {
        this.key = key;
        this.lookupKey = lookupKey;
    }
}
