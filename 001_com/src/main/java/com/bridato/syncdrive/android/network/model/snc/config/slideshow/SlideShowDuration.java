/*
 * Carries the "durationContent" list of strings as Gson reads them; values stay text, with no
 * numeric parsing, and the list is null when the key is missing.
 */
package com.bridato.syncdrive.android.network.model.snc.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlideShowDuration {

    @SerializedName("durationContent")
    public List<String> durationContent;

    public void setDurationContent(List<String> durationContentList) {
        this.durationContent = durationContentList;
    }

    @Override
    public String toString() {
        // The label says durationContentList although the field is durationContent.
        return "SlideShowDuration [" + "durationContentList = " + durationContent + "]";
    }
}
