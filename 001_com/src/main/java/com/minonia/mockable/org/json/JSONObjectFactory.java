package com.minonia.mockable.org.json;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JSONObjectFactory {

    /**
     * Takes no arguments and has no fields, so instances hold no state.
     */
    @Inject
    public JSONObjectFactory() {

    }

    /** A new empty JSON object. */
    public JSONObject create() {
        return new JSONObject();
    }

    /** Parses the text as a JSON object; malformed text throws JSONException. */
    public JSONObject create(String json) throws JSONException {
        return new JSONObject(json);
    }
}
