package com.minonia.mobilecomponents.android.snc.store;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigMerger {

    private static final String TAG = "ConfigMerger";

    public final Log log;

    @Inject
    public ConfigMerger(Log log, Gson gson) {
        this.log = log;
    }

    /**
     * This method recursively merges the entries of source into destination. Sub objects present in both are
     * merged, any other value of source overwrites the one in destination. Destination is modified in place.
     *
     * @param destination JSONObject the entries are merged into.
     * @param source      JSONObject whose entries are added.
     * @return destination.
     */
    public final JSONObject mergeJsonObjects(JSONObject destination, JSONObject source) {

        // Same reference as destination, so the returned object is the mutated input.
        JSONObject merged = destination;

        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            // A failing key is logged and skipped; the remaining keys are still merged.
            try {
                String key = keys.next();
                Object value = source.get(key);
                // Example: destination {"a":{"x":1,"y":2}} and source {"a":{"y":3},"b":4} give
                // {"a":{"x":1,"y":3},"b":4}.
                if (destination.optJSONObject(key) != null && value instanceof JSONObject) {
                    JSONObject originalValue = (JSONObject) destination.get(key);
                    // The nested destination object is updated in place, so the put below stores
                    // that same object.
                    value = mergeJsonObjects(originalValue, (JSONObject) value);
                }
                // The mapping from source overwrites any mapping in destination.
                destination.put(key, value);
            } catch (JSONException e) {
                ((LogImpl) log).error(TAG, "mergeJsonObjects(), exception : %s", e, new Object[0]);
            }
        }
        return merged;
    }
}
