package com.minonia.android.screenshots.api.util

/**
 * Screenshots album states:
 *
 *  - [UNKNOWN]: screenshot album state is not defined
 *  - [SCREENSHOT]: media item is a screenshot
 *  - [NOT_SCREENSHOT]: media item is not a screenshot
 *
 */
enum class ScreenshotsAlbumState {
    /**
     * Kept apart from NOT_SCREENSHOT so an unchecked item is not taken as a non-screenshot.
     */
    UNKNOWN,
    SCREENSHOT,
    NOT_SCREENSHOT
}
