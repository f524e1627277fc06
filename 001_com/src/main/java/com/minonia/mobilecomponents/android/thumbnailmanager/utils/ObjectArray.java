/*
 * Keeps no state: the constructors do nothing, and toString returns null.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

public class ObjectArray<T> {

    private ObjectArray() {
    }

    @Override
    public final String toString() {
        return null;
    }

    public ObjectArray(int size) {
    }
}
