/*
 * Turns stored version strings into integers for comparison; null or non-numeric text becomes 0.
 */
package com.minonia.mobilecomponents.android.snc.utils

import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SncConverter @Inject constructor(
private val log: Log,
) {
    /**
     * "12" gives 12, while "1.2" and " 5" give 0, because valueOf neither trims whitespace nor
     * accepts decimals.
     */
    fun parseVersion(version: String?): Int {
        return if (version!= null) {
                try {
                    Integer.valueOf(version)
                } catch (e: NumberFormatException) {
                    0
                }
            } else {
                0
            }
        }
}
