package com.minonia.android.cloud.sdk.backup

/**
 * This declares no members. Instances are passed to BackUpObserverWrapper through BackUpManager.
 */
interface BackUpObserver
