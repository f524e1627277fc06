package com.avast.android.burger.settings;

/**
 * Provides access to services settings.
 */
public interface Settings {
}
