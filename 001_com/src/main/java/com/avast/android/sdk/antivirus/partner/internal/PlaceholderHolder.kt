/*
 * Declares an empty class with no members or behavior.
 */
package com.avast.android.sdk.antivirus.partner.internal

class PlaceholderHolder
