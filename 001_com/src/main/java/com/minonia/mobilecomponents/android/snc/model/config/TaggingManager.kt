/*
 * Holds tagging settings that Gson maps from JSON, and url stays null unless the JSON supplies
 * one.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class TaggingManager {
    @SerializedName("url")
    var url : String? = null

    @SerializedName("enoughPeopleTimelapse")
    var enoughPeopleTimelapse: Long = 32_400_000L

    @SerializedName("mostUsedTagsResultsCount")
    var mostUsedTagsResultsCount: Int = 30

    @SerializedName("mostUsedTagsMinimumOccurences")
    var mostUsedTagsMinimumOccurences: Int = 5

    /**
     * Defaults to an empty list, so nothing is excluded unless the JSON lists values.
     */
    @SerializedName("mostUsedTagsExcludedValues")
    var mostUsedTagsExcludedValues: List<String> = emptyList()
}
