/*
 * Declares an interface that defines no methods or constants.
 */
package com.minonia.android.preferences;

public interface DocumentStore {
}
