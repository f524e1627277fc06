/*
 * Holds no state; toString always reports upload date, descending.
 */
package com.minonia.android.cloud.sdk.model.sort

class SortOrder {

    override fun toString(): String {
        return "SortOrder[sortAttribute: DATE_UPLOADED, ascending: false]"
    }
}
