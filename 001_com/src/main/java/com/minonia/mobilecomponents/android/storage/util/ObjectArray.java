/*
 * Wraps an array so that toString prints its contents through Arrays.toString.
 */
package com.minonia.mobilecomponents.android.storage.util;

import java.util.Arrays;

public class ObjectArray<T> {
    public T[] elements;

    private ObjectArray() {
    }

    public ObjectArray(T[] elements) {
        this();
        this.elements = elements;
    }

    @Override
    public final String toString() {
        // For elements {1, 2} this yields "[1, 2]", and a null array yields null.
        if (elements != null) {
            return Arrays.toString(elements);
        }
        return null;
    }
}
