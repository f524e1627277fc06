/*
 * Declares an empty class whose companion object has no members.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

class RangeCalculatorUtils {
    companion object
}
