package com.minonia.android.appconfigs.api

/**
 * An AppConfigHandler implementation should apply a particular configuration when it is ready
 */
interface AppConfigHandler
