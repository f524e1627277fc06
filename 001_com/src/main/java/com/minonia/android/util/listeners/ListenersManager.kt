package com.minonia.android.util.listeners

/**
 * Manager of internal receiver(s)
 */
interface ListenersManager
