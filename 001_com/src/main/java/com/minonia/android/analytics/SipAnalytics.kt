package com.minonia.android.analytics

/**
 * Interface with no members, so implementers have nothing to provide.
 */
interface SipAnalytics
