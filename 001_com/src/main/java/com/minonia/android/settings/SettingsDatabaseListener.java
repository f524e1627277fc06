package com.minonia.android.settings;

/**
 * Declares no methods. It is injected into DataclassesDatabaseHelper.
 */
public interface SettingsDatabaseListener {
}
