/*
 * Declares a typed lookup returning the stored object for a key.
 */
package com.bridato.syncdrive.android.model.nab.utils;

public interface JsonStore {
    public <T> T getObject(String key, Class<T> objectClass);
}
