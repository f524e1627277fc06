/*
 * Declares an internal singleton object with no members.
 */
package com.avast.android.sdk.urlinfo.partner.browser

internal object ResultSwitchMaps
