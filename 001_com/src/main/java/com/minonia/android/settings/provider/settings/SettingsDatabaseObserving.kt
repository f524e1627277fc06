package com.minonia.android.settings.provider.settings

/**
 * Observer type; the wrapper holds observers only through weak references.
 */
interface SettingsDatabaseObserving {
    /** Called after a setting was written with a new value. */
    fun onSettingsChanged(key: String, value: String?)
}
