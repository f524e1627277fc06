package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's NativeArray, whose storage lives in native code that cannot load on
 * the JVM that runs the apps here (Robolectric). It takes the place of the served class and keeps
 * the items in Java, typed as in NativeMap.
 */
public abstract class NativeArray implements NativeArrayInterface {

    final List<Object> items = new ArrayList<>();

    protected NativeArray(HybridData hybridData) {
    }

    @Override
    public String toString() {
        return new JSONArray(((ReadableNativeArray) this).toArrayList()).toString();
    }
}
