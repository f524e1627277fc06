package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableNativeArray (see NativeArray): writes the items kept in Java.
 * Like the served class, it takes only native maps and arrays as nested values.
 */
public class WritableNativeArray extends ReadableNativeArray implements WritableArray {

    public WritableNativeArray() {
        super(null);
    }

    @Override
    public void pushNull() {
        items.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        items.add(value);
    }

    @Override
    public void pushDouble(double value) {
        items.add(value);
    }

    @Override
    public void pushInt(int value) {
        items.add((double) value);
    }

    @Override
    public void pushString(String value) {
        items.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        if (array != null && !(array instanceof ReadableNativeArray)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        items.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        if (map != null && !(map instanceof ReadableNativeMap)) {
            throw new IllegalArgumentException("Illegal type provided");
        }
        items.add(map);
    }
}
