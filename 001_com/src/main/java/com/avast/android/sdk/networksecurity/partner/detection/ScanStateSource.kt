/*
 * Empty interface; it declares no members for implementers to provide.
 */
package com.avast.android.sdk.networksecurity.partner.detection

interface ScanStateSource{
}
