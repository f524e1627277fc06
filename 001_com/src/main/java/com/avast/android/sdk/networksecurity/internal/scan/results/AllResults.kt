package com.avast.android.sdk.networksecurity.internal.scan.results

/**
 * This interface is only for internal purposes.
 */
interface AllResults
