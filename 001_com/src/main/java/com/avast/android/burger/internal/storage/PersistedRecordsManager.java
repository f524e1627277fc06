/*
 * Marker interface with no members, implemented by DefaultPersistedRecordsManager.
 */
package com.avast.android.burger.internal.storage;

public interface PersistedRecordsManager {
}
