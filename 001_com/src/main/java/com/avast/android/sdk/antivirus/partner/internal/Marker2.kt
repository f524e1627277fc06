package com.avast.android.sdk.antivirus.partner.internal

/**
 * An internal marker interface.
 */
interface Marker2
