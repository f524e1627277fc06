package com.minonia.android.settings.provider.settings

/**
 * Observer type; the wrapper holds observers only through weak references.
 */
interface SettingsDatabaseObserving {
}
