/*
 * A marker interface with no methods, implemented by SessionManagerImpl.
 */
package com.minonia.android.preferences.session;

public interface SessionManager {
}
