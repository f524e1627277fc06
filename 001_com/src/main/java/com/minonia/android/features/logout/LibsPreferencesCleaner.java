/*
 * Single-method contract; implementers wipe the preferences they manage when clear() is called.
 */
package com.minonia.android.features.logout;

public interface LibsPreferencesCleaner {

    void clear();

}
