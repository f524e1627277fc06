package com.avast.android.sdk.networksecurity.partner

/**
 * Listener for scans
 */
interface ScanListener {

}
