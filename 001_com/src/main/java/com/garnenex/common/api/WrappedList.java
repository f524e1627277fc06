package com.garnenex.common.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base class for list response models wrapped in a single key.
 * Example {@code { results: [a, b] }}.
 * @param <T> the type of the list's items
 */
public class WrappedList<T> extends Wrapped<List<T>> {

    public WrappedList() {
        super();
    }

    public WrappedList(Collection<T> values, String key) {
        super(values == null ? null : new ArrayList<>(values), key);
    }
}
