/*
 * Declares an internal singleton object with no members or state.
 */
package com.avast.android.sdk.antivirus.partner.internal

internal object EmptyHolder
