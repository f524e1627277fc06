package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for React Native's NativeMap, whose storage lives in native code that cannot load on
 * the JVM that runs the apps here (Robolectric). It takes the place of the served class and keeps
 * the entries in Java: values are null, Boolean, Double, String, ReadableNativeMap or
 * ReadableNativeArray.
 */
public abstract class NativeMap {

    final Map<String, Object> entries = new LinkedHashMap<>();

    public NativeMap(HybridData hybridData) {
    }

    @Override
    public String toString() {
        return new JSONObject(((ReadableNativeMap) this).toHashMap()).toString();
    }
}
