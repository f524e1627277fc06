/*
 * Declares an empty singleton object with no members or state.
 */
package com.avast.android.sdk.antivirus.partner.internal

object Defaults2
