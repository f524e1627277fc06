/*
 * Declares a singleton object that has no members.
 */
package com.minonia.mobilecomponents.android.snc.utils

object SncIOUtils {
}
