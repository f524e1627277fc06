package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableNativeMap (see NativeMap): writes the entries kept in Java.
 * Like the served class, it takes only native maps and arrays as nested values.
 */
public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

    public WritableNativeMap() {
        super(null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        entries.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        entries.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        entries.put(key, (double) value);
    }

    @Override
    public void putNull(String key) {
        entries.put(key, null);
    }

    @Override
    public void putString(String key, String value) {
        entries.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        if (value != null && !(value instanceof ReadableNativeMap)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        entries.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        if (value != null && !(value instanceof ReadableNativeArray)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        entries.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        if (!(source instanceof ReadableNativeMap)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        entries.putAll(((ReadableNativeMap) source).entries);
    }

    @Override
    public WritableMap copy() {
        WritableNativeMap copy = new WritableNativeMap();
        copy.merge(this);
        return copy;
    }
}
