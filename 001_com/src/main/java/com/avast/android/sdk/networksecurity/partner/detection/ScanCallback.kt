/*
 * Empty marker interface, implemented by ScanResultsNotifier.
 */
package com.avast.android.sdk.networksecurity.partner.detection

interface ScanCallback{}
