package com.garnenex.common.api;

import android.support.annotation.Nullable;

import java.util.HashMap;

/**
 * This class is a base class for single-value response models.
 * Example {@code { result: [value] }} where T can be any type.
 * @param <T> the type of value that is contained in the wrapper
 */
public class Wrapped<T> extends HashMap<String, T> {

    public Wrapped() {
        // Capacity 1 with load factor 1 sizes the map for the single entry it is meant to hold.
        super(1, 1);
    }

    /**
     * A null value is allowed. unwrap() then returns null, just as it does for an empty wrapper.
     */
    public Wrapped(@Nullable T value, String key) {
        this();
        put(key, value);
    }

    /**
     * Utility method for unwrapping the value held within the wrapper.
     * By default, this method returns the first value in the wrapped collection.
     * @return the value held within the wrapper
     */
    @SuppressWarnings("WeakerAccess")
    public T unwrap() {
        // With more than one key, HashMap iteration order decides which value is returned, not the
        // order keys were put.
        return isEmpty() ? null : entrySet().iterator().next().getValue();
    }
}
