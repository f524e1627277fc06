package com.bridato.syncdrive.android.model.datalayer.store.preferences;

/**
 * Marker type with no methods. Callers use PreferencesEndPointImpl directly for access.
 */
public interface PreferencesEndPoint {
}
