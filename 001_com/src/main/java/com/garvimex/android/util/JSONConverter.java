/*
 * Converts between org.json trees and the React Native bridge's readable and writable maps and
 * arrays, recursing so that a whole nested tree is copied in one call. The JSON-to-writable
 * direction swallows JSONException and keeps what it has converted so far; the readable-to-JSON
 * direction declares the exception instead. A round trip is not exact: bridge numbers come back as
 * doubles, and JSON values of other types become strings.
 */
package com.garvimex.android.util;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONConverter {
    /**
     * Element order is kept. An element whose get throws JSONException is skipped, so the result
     * can be shorter than the input.
     */
    public static WritableNativeArray toWritableArray(final JSONArray array){
        final WritableNativeArray list = new WritableNativeArray();
        for(int i = 0 ; i < array.length() ; i++){
            try {
                final Object item = array.get(i);
                if (item instanceof JSONObject){
                    list.pushMap(toWritableMap((JSONObject) item));
                } else if (item instanceof JSONArray){
                    list.pushArray(toWritableArray((JSONArray) item));
                } else if (item instanceof Boolean){
                    list.pushBoolean((Boolean) item);
                } else if (item instanceof Integer){
                    list.pushInt((Integer) item);
                } else if (item instanceof Double){
                    list.pushDouble((Double) item);
                } else if (item instanceof String){
                    list.pushString((String) item);
                } else {
                    list.pushString(item.toString());
                }
            } catch (JSONException e) {}
        }
        return list;
    }

    public static WritableNativeMap toWritableMap(final JSONObject object){
        final WritableNativeMap map = new WritableNativeMap();
        // The try wraps the whole loop, so a JSONException on one key ends the walk and returns
        // the entries already put. Keys are visited in the JSONObject's own iteration order.
        try {
            final Iterator<String> keys = object.keys();
            while (keys.hasNext()){
                final String key = keys.next();
                final Object item = object.get(key);
                if (item instanceof JSONObject){
                    map.putMap(key, toWritableMap((JSONObject) item));
                } else if (item instanceof JSONArray){
                    map.putArray(key, toWritableArray((JSONArray) item));
                } else if (item instanceof Boolean){
                    map.putBoolean(key, (Boolean) item);
                } else if (item instanceof Integer){
                    map.putInt(key, (Integer) item);
                } else if (item instanceof Double){
                    map.putDouble(key, (Double) item);
                } else if (item instanceof String){
                    map.putString(key, (String) item);
                } else {
                    map.putString(key, item.toString());
                }
            }
        } catch (JSONException e) {}
        return map;
    }

    /**
     * Appends one JSON value per element, in index order, and the switch covers each ReadableType.
     * A JSONException from put, for example on a NaN or infinite double, propagates to the caller.
     */
    public static JSONArray toJsonArray(final ReadableArray readableArray) throws JSONException{
        final JSONArray array = new JSONArray();
        for(int i = 0 ; i < readableArray.size() ; i++){
            final ReadableType type = readableArray.getType(i);
            switch (type){
                case Null:
                    array.put(JSONObject.NULL);
                    break;
                case Boolean:
                    array.put(readableArray.getBoolean(i));
                    break;
                case Number:
                    // Numbers are always read with getDouble, so a JavaScript 5 is stored as the
                    // Double 5.0 and not as an Integer. toWritableArray will later push it back as
                    // a double.
                    array.put(readableArray.getDouble(i));
                    break;
                case String:
                    array.put(readableArray.getString(i));
                    break;
                case Map:
                    array.put(toJsonObject(readableArray.getMap(i)));
                    break;
                case Array:
                    array.put(toJsonArray(readableArray.getArray(i)));
                    break;
            }
        }
        return array;
    }

    /**
     * Uses the same per-type mapping as toJsonArray for every key. Null is stored as
     * JSONObject.NULL so the key stays in the object, because putting a Java null would remove it.
     */
    public static JSONObject toJsonObject(final ReadableMap readableMap) throws JSONException{
        final JSONObject object = new JSONObject();
        final ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()){
            final String key = iterator.nextKey();
            final ReadableType type = readableMap.getType(key);
            switch (type){
                case Null:
                    object.put(key, JSONObject.NULL);
                    break;
                case Boolean:
                    object.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    object.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    object.put(key, readableMap.getString(key));
                    break;
                case Map:
                    object.put(key, toJsonObject(readableMap.getMap(key)));
                    break;
                case Array:
                    object.put(key, toJsonArray(readableMap.getArray(key)));
                    break;
            }
        }
        return object;
    }
}
