package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

import java.util.ArrayList;

/**
 * Stand-in for React Native's ReadableNativeArray (see NativeArray): reads the items kept in Java.
 */
public class ReadableNativeArray extends NativeArray implements ReadableArray {

    protected ReadableNativeArray(HybridData hybridData) {
        super(hybridData);
    }

    public static int getJNIPassCounter() {
        return 0;
    }

    private <T> T typed(int index, Class<T> type) {
        Object value = items.get(index);
        if (!type.isInstance(value)) {
            throw new UnexpectedNativeTypeException("Value at " + index + " cannot be cast from "
                    + (value == null ? "null" : value.getClass().getSimpleName()) + " to " + type.getSimpleName());
        }
        return type.cast(value);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isNull(int index) {
        return items.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return typed(index, Boolean.class);
    }

    @Override
    public double getDouble(int index) {
        return typed(index, Double.class);
    }

    @Override
    public int getInt(int index) {
        return typed(index, Double.class).intValue();
    }

    @Override
    public String getString(int index) {
        return items.get(index) == null ? null : typed(index, String.class);
    }

    @Override
    public ReadableNativeArray getArray(int index) {
        return items.get(index) == null ? null : typed(index, ReadableNativeArray.class);
    }

    @Override
    public ReadableNativeMap getMap(int index) {
        return items.get(index) == null ? null : typed(index, ReadableNativeMap.class);
    }

    @Override
    public ReadableType getType(int index) {
        return ReadableNativeMap.typeOf(items.get(index));
    }

    @Override
    public Dynamic getDynamic(int index) {
        return DynamicFromArray.create(this, index);
    }

    @Override
    public int hashCode() {
        return toArrayList().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadableNativeArray && toArrayList().equals(((ReadableNativeArray) other).toArrayList());
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(ReadableNativeMap.plain(item));
        }
        return list;
    }
}
