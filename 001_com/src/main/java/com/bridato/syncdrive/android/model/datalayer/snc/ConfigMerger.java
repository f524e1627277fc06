/*
 * Combines two stored SNC configuration JSON strings and turns the result into a Config object.
 * mergeAndConstructConfig drives the flow. It merges a local string over a global one through
 * mergeConfigStrings, mergeJSONResponses2 and the recursive mergeJsonObjects2.
 * constructConfigFromJsonString then has normalizeFeatures reshape a keyed "features" object into
 * an array and parses the result with Gson. Merge failures fall back to an unmerged string, while
 * parse failures surface as ModelException.
 */
package com.bridato.syncdrive.android.model.datalayer.snc;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.network.model.snc.Config;
import com.minonia.android.util.Log;

import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigMerger {

    public final Log log;
    public Gson gson;

    @Inject
    public ConfigMerger(Log log, Gson gson) {
        this.log = log;
        this.gson = gson;
    }

    /**
     * Null or empty input fails at once. Any exception raised while normalizing or parsing is
     * logged and rethrown as ModelException with code err_generic, with the original exception
     * kept as the cause.
     */
    public Config constructConfigFromJsonString(String s) throws ModelException {
        if (TextUtils.isEmpty(s)) {
            throw new ModelException("err_generic", "Snc config stored value is empty");
        }
        try {
            String result = normalizeFeatures(s);
            log.debug("SNC_Conf : Merged Result  : ", result);
            return gson.fromJson(result, Config.class);
        } catch (Exception e) {
            log.warn("ConfigMerger", "constructConfigFromJsonString Generic Exception, %s", e.getMessage() );
            throw new ModelException("err_generic", e.getMessage(), e);
        }
    }

    /**
     * Returns mergeFrom when mergeTo is null, and mergeTo when mergeFrom is null or empty, so the
     * merge only runs with two values present. mergeFrom is the side whose plain values win.
     */
    public String mergeConfigStrings(String mergeFrom, String mergeTo) {
        if (mergeTo == null) {
            return mergeFrom;
        }
        if (TextUtils.isEmpty(mergeFrom)) {
            log.debug("ConfigMerger","SNC_Conf : merge : srcFrom is null returning, mergeTo ");
            return mergeTo;
        }
        log.debug("ConfigMerger","SNC_Conf : merging started ");

        return mergeJSONResponses2(mergeFrom, mergeTo);
    }

    /**
     * If either string fails to parse, the error is logged and previous is returned unmerged.
     */
    public String mergeJSONResponses2(String previous, String current) {
        JSONObject global = null;
        try {
            global = new JSONObject(previous);
            JSONObject  newConfig = new JSONObject(current);
            return mergeJsonObjects2(newConfig, global).toString();
        } catch (Exception e) {
            log.error("ConfigMerger","mergeJSONResponses(), exception : ", e);
        }
        return previous;
    }

    public JSONObject toJsonObject(String str) throws JSONException {
        return new JSONObject(str);
    }

    /**
     * Example: {"features":{"sync":{"on":true}}} becomes {"features":[{"on":true,"name":"sync"}]},
     * and a name field already in a feature is overwritten by its key. If the string does not
     * parse, it is returned as given. If "features" is neither an array nor an object,
     * getJSONObject throws before remove runs, so the parsed object is serialized back with
     * features untouched.
     */
    public String normalizeFeatures(String mergedStr) {
        JSONObject mergedJSon = null;
        try {
            mergedJSon = toJsonObject(mergedStr);
            if (mergedJSon.has("features") && mergedJSon.optJSONArray("features") == null) {
                //features is an object keyed by feature name, turn it into an array of named features.
                JSONObject featuresObj = mergedJSon.getJSONObject("features");
                Iterator<String> itrKeys = featuresObj.keys();
                mergedJSon.remove("features");
                JSONArray featuresArray = newJsonArray();
                while (itrKeys.hasNext()) {
                    String key = itrKeys.next();
                    // A value that is not an object carries no entry; the other features stay.
                    JSONObject featureObj = featuresObj.optJSONObject(key);
                    if (featureObj == null) {
                        continue;
                    }
                    featureObj.put("name", key);
                    featuresArray.put(featureObj);
                }
                mergedJSon.put("features", featuresArray);
            } else {
                log.debug("ConfigMerger","features is already an array");
            }
        } catch (JSONException e) {
            log.error("ConfigMerger","alteringMergeJSONResponses(), exception : %s", e);
        }
        return mergedJSon != null ? mergedJSon.toString() : mergedStr;
    }

    public String constructJsonStringFromConfig2(Config config) {
        log.debug("ConfigMerger"," SNC_Conf : constructJsonStringFromConfig(), config : %s", config);
        return gson.toJson(config);
    }


    /**
     * Only lengths are logged. A null local value means the global value is parsed alone, and a
     * null global value leaves the local one. When both are null, the result is a ModelException.
     */
    public Config mergeAndConstructConfig(String localStoreValue, String globalStoreValue) throws ModelException {
        log.debug("ConfigMerger", " SNC_Conf : localStoreValue : %s, globalStoreValue : %s", localStoreValue != null ? localStoreValue.length() : null, globalStoreValue != null ? globalStoreValue.length() : null);
        String mergedJsonStr = localStoreValue != null ? mergeConfigStrings(localStoreValue, globalStoreValue) : globalStoreValue;
        return constructConfigFromJsonString(mergedJsonStr);
    }

    /**
     * Writes each of parentObj's values into JsonObj, then mutates and returns JsonObj. Parent
     * values replace child values unless both are objects, which are merged recursively. Arrays
     * are replaced whole, and keys found only in JsonObj stay. Example: parent {"a":1,"o":{"x":1}}
     * into {"a":2,"b":3,"o":{"x":2,"y":3}} gives {"a":1,"b":3,"o":{"x":1,"y":3}}.
     */
    public JSONObject mergeJsonObjects2(JSONObject JsonObj, JSONObject parentObj) {

        Iterator<String> keys = parentObj.keys();

        while (keys.hasNext()) {
            try {
                String key = keys.next();
                Object pVal = parentObj.get(key);
                JSONObject cJsonObj = JsonObj.optJSONObject(key);
                if (cJsonObj != null && pVal instanceof JSONObject) {
                    pVal = mergeJsonObjects2(cJsonObj, (JSONObject) pVal);
                }
                JsonObj.put(key, pVal);
            } catch (JSONException e) {
                // A key whose read or write throws is skipped, and the remaining keys are still
                // merged.
                log.error("ConfigMerger", "mergeJsonObjects(), exception : %s", e);
            }
        }
        return JsonObj;
    }

    public JSONArray newJsonArray() {
        return new JSONArray();
    }


}
