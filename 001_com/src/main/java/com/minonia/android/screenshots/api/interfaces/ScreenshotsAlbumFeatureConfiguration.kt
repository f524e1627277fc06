/*
 * Declares the type under which screenshots album configuration is injected.
 */
package com.minonia.android.screenshots.api.interfaces

interface ScreenshotsAlbumFeatureConfiguration
