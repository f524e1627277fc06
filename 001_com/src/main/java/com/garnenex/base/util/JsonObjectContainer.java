/*
 * Exposes a JSONObject through KeyValueSource, with JSONException as the failure type.
 */
package com.garnenex.base.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectContainer implements KeyValueSource<JSONException> {
    private final JSONObject json;

    public JsonObjectContainer(JSONObject json) {
        this.json = json;
    }

    @Override
    public boolean hasKey(String key) {
        return json.has(key);
    }

    @Override
    public int getInt(String key) throws JSONException {
        // A missing key, or a value that can't be read as an int, throws JSONException.
        return json.getInt(key);
    }

    @Override
    public String getString(String key) throws JSONException {
        return json.getString(key);
    }
}
