package com.garvimex.android.base.util;

import org.json.JSONObject;

/**
 * Stores the given JSONObject reference as is, null included.
 */
public class JsonObjectContainer {

    public final JSONObject json;

    public JsonObjectContainer(final JSONObject json) {
        this.json = json;
    }

}
