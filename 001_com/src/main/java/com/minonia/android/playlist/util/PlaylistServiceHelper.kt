package com.minonia.android.playlist.util

/**
 *
 * Helper class providing mapper functions between playlist data and the model.
 *
 */
object PlaylistServiceHelper
