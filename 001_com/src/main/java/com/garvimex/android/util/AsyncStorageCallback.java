/*
 * Receives a key together with its stored value, or null when none was read.
 */
package com.garvimex.android.util;

public interface AsyncStorageCallback {
    void onItem(String key, String value);
}
