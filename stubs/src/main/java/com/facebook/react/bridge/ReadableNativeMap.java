package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for React Native's ReadableNativeMap (see NativeMap): reads the entries kept in Java.
 */
public class ReadableNativeMap extends NativeMap implements ReadableMap {

    protected ReadableNativeMap(HybridData hybridData) {
        super(hybridData);
    }

    public static int getJNIPassCounter() {
        return 0;
    }

    private Object value(String name) {
        if (!entries.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return entries.get(name);
    }

    private <T> T typed(String name, Class<T> type) {
        Object value = value(name);
        if (!type.isInstance(value)) {
            throw new UnexpectedNativeTypeException("Value for " + name + " cannot be cast from "
                    + (value == null ? "null" : value.getClass().getSimpleName()) + " to " + type.getSimpleName());
        }
        return type.cast(value);
    }

    @Override
    public boolean hasKey(String name) {
        return entries.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return value(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return typed(name, Boolean.class);
    }

    @Override
    public double getDouble(String name) {
        return typed(name, Double.class);
    }

    @Override
    public int getInt(String name) {
        return typed(name, Double.class).intValue();
    }

    @Override
    public String getString(String name) {
        return value(name) == null ? null : typed(name, String.class);
    }

    @Override
    public ReadableNativeArray getArray(String name) {
        return value(name) == null ? null : typed(name, ReadableNativeArray.class);
    }

    @Override
    public ReadableNativeMap getMap(String name) {
        return value(name) == null ? null : typed(name, ReadableNativeMap.class);
    }

    @Override
    public ReadableType getType(String name) {
        return typeOf(value(name));
    }

    static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Double) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableNativeMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    @Override
    public Dynamic getDynamic(String name) {
        return DynamicFromMap.create(this, name);
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        return toHashMap().entrySet().iterator();
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = entries.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public int hashCode() {
        return toHashMap().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadableNativeMap && toHashMap().equals(((ReadableNativeMap) other).toHashMap());
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            map.put(entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }

    static Object plain(Object value) {
        if (value instanceof ReadableNativeMap) {
            return ((ReadableNativeMap) value).toHashMap();
        } else if (value instanceof ReadableNativeArray) {
            return ((ReadableNativeArray) value).toArrayList();
        }
        return value;
    }
}
