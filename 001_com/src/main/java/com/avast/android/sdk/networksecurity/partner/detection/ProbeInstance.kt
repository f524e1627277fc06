/*
 * Declares an empty internal singleton object with no members.
 */
package com.avast.android.sdk.networksecurity.partner.detection

internal object ProbeInstance
