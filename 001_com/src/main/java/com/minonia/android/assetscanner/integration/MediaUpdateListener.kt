package com.minonia.android.assetscanner.integration

/**
 * This Interface is responsible for handling File System media content changes.
 * Implement corresponding functionality for your Local Manager media updates.
 */
interface MediaUpdateListener
