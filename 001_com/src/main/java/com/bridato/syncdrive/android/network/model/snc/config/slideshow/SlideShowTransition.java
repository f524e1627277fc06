/*
 * Wraps the "transitionContent" array, which Gson maps into a list of TransitionContent entries,
 * one per transition choice; a missing key leaves the list null.
 */
package com.bridato.syncdrive.android.network.model.snc.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlideShowTransition {

    @SerializedName("transitionContent")
    public List<TransitionContent> transitionContent;

    public void setTransitionContent(List<TransitionContent> transitionContent) {
        this.transitionContent = transitionContent;
    }

    @Override
    public String toString() {
        return "SlideShowTransition [" + "transitionContent = " + transitionContent + "]";
    }
}
