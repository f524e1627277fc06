package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * SNC search configuration.
 *
 * @property url The search base URL
 * @property suggestionsCount The search auto suggestion count
 */
data class Search(
    @SerializedName("suggestionsCount")
    var suggestionsCount: Int = DEFAULT_SUGGESTIONS_COUNT,
) {
    /**
     * This is declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    @SerializedName("url")
    var url: String = ""

    companion object {
        const val DEFAULT_SUGGESTIONS_COUNT = 5
    }
}
